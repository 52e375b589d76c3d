/*
 * Thin subclass of AdMobNativeBaseRequest that passes the unit id to its base and adds no behavior
 * of its own.
 */
package com.soltavex.applock.privacy.ads.nq;

import androidx.annotation.NonNull;

import com.library.ad.strategy.request.admob.AdMobNativeBaseRequest;

/**
 * The AdMob native request of the app's places.
 */
public class AdMobNativeRequest extends AdMobNativeBaseRequest {
    public AdMobNativeRequest(@NonNull String unitId) {
        super(unitId);
    }
}
