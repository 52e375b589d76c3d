/*
 * Process-wide bitmap cache for Volley's ImageLoader, backed by an LRU map bounded by total bitmap
 * bytes; the holder class creates the one shared instance on first access.
 */
package com.library.ad.data.net;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;
import androidx.core.graphics.BitmapCompat;

import com.android.volley.toolbox.ImageLoader;

public class SimpleBitmapCache implements ImageLoader.ImageCache {

    public static final class ClassHolder {
        @NonNull
        public static final SimpleBitmapCache instance = new SimpleBitmapCache();
    }

    /* 5 MB, measured in bitmap bytes */
    @NonNull
    public final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(5 * 1024 * 1024) {
        @Override
        public final int sizeOf(@NonNull String key, @NonNull Bitmap bitmap) {
            return BitmapCompat.getAllocationByteCount(bitmap);
        }
    };

    @Nullable()
    public final Bitmap getBitmap(@Nullable() String key) {
        return cache.get(key);
    }

    public final void putBitmap(@Nullable() String key, @Nullable() Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}
