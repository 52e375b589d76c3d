package com.soltavex.applock.imageCache;

import android.graphics.drawable.BitmapDrawable;

import androidx.collection.LruCache;

/**
 * Entries are sized in kilobytes, so the cache limit is in kilobytes too.
 */
class ImageCache$2 extends LruCache {
    @Override
    public final int sizeOf(final Object key, final Object value) {
        final String s = (String)key;
        final BitmapDrawable bitmapDrawable = (BitmapDrawable)value;
        final int defaultValue = ImageCache.DEFAULT_VALUE;
        // Bytes become whole kilobytes, rounding down. For example, 3,000,000 bytes / 1024 = 2929.
        final int size = bitmapDrawable.getBitmap().getAllocationByteCount() / 1024;
        int result;
        // Bitmaps under 1024 bytes round to 0, so the minimum is 1. This makes every entry count
        // against the limit.
        if (size == 0) {
            result = 1;
        }
        else {
            result = size;
        }
        return result;
    }

    protected ImageCache$2(final int maxSizeKb) {
        super(maxSizeKb);
    }
}
