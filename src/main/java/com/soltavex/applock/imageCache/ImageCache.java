/*
 * Defines the cache's shared default constant and a memory cache of BitmapDrawable values whose
 * capacity is measured in kilobytes. BitmapLruCache charges each entry its bitmap's allocated
 * bytes divided by 1024, which matches the unit of its size limit.
 */
package com.soltavex.applock.imageCache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.collection.LruCache;

public class ImageCache {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    }

    public static class ImageCacheParams {

    }

    static class DefaultValueRunnable implements Runnable {
        @Override
        public final void run() {
            final int defaultValue = ImageCache.DEFAULT_VALUE;
            throw null;
        }
    }

    static class BitmapLruCache extends LruCache {
        @Override
        public final int sizeOf(final Object key, final Object value) {
            final String s = (String)key;
            final BitmapDrawable bitmapDrawable = (BitmapDrawable)value;
            final int defaultValue = ImageCache.DEFAULT_VALUE;
            final int size = bitmapDrawable.getBitmap().getAllocationByteCount() / 1024;
            int result;
            // Integer division rounds down, so an entry under 1 KB is counted as 1 rather than 0.
            // For example, 3000 bytes costs 2 and 500 bytes costs 1, so small bitmaps still use up
            // capacity.
            if (size == 0) {
                result = 1;
            }
            else {
                result = size;
            }
            return result;
        }

        /**
         * The cache evicts least recently used entries once the sum of sizeOf results would exceed
         * maxSizeKb.
         */
        protected BitmapLruCache(final int maxSizeKb) {
            super(maxSizeKb);
        }
    }
}
