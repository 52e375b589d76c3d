/*
 * AppLovin native request that changes only getType from its base, returning 2 for the small
 * template.
 */
package com.soltavex.applock.privacy.ads;

import androidx.annotation.NonNull;

import com.library.ad.strategy.request.applovin.ApplovinNativeRequest;

/**
 * AppLovin native ad drawn with the second, small template.
 */
public class ApplovinSmallNative extends ApplovinNativeRequest {
    public ApplovinSmallNative(@NonNull String unitId) {
        super(unitId);
    }

    @Override
    public int getType() {
        // The medium variant returns 1 from the same method.
        return 2;
    }
}
