package com.library.ad;

public final class BuildConfig {
}
