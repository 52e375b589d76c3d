/*
 * AppLovin native request that changes only getType from its base, returning 1 for the medium
 * template.
 */
package com.soltavex.applock.privacy.ads;

import androidx.annotation.NonNull;

import com.library.ad.strategy.request.applovin.ApplovinNativeRequest;

/**
 * AppLovin native ad drawn with the first, medium template.
 */
public class ApplovinMediumNative extends ApplovinNativeRequest {
    public ApplovinMediumNative(@NonNull String unitId) {
        super(unitId);
    }

    @Override
    public int getType() {
        // The small variant returns 2 from the same method.
        return 1;
    }
}
