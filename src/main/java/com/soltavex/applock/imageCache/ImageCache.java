package com.soltavex.applock.imageCache;

import android.graphics.Bitmap;

public class ImageCache {
    /**
     * Always 0; it is assigned only in the static block.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    }

    public static class ImageCacheParams {

    }
}
