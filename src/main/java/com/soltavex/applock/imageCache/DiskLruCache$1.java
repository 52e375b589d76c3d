package com.soltavex.applock.imageCache;

import java.util.concurrent.Callable;

class DiskLruCache$1 implements Callable {
    @Override
    public final Object call() {
        throw null;
    }
}
