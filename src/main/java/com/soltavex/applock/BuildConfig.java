package com.soltavex.applock;

public final class BuildConfig {
}
