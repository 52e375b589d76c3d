package com.soltavex.applock.imageCache;

class ImageCache$1 implements Runnable {
    @Override
    public final void run() {
        final int defaultValue = ImageCache.DEFAULT_VALUE;
        throw null;
    }
}
