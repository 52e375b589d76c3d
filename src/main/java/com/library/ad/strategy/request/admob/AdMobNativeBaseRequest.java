/*
 * Native request base that only passes the placement id to its unified native parent.
 */
package com.library.ad.strategy.request.admob;

import androidx.annotation.NonNull;

/**
 *
 *  原生-基类
 */
public class AdMobNativeBaseRequest extends AdMobUnifiedNativeBaseRequest {

    public AdMobNativeBaseRequest(@NonNull String placementId) {
        super(placementId);
    }

}
