/*
 * Requests a PAG native ad for the unit id and reports the outcome to the base request. It returns
 * true once the load is started, without checking the Activity or place id, and drops the SDK
 * error code on failure.
 */
package com.library.ad.strategy.request.ttad;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.library.ad.core.BaseAdRequest;

/**
 * Performs a PAG native load, and on success it also hands
 * getAdResult() to requestSuccess.
 */
public class TTAdNativeRequest extends BaseAdRequest {

    public TTAdNativeRequest(@NonNull String unitId) {
        super("CSJ", unitId);
    }

    @Override
    public boolean performLoad(int loadType) {

        PAGNativeRequest request=new PAGNativeRequest();
        PAGNativeAd.loadAd(getUnitId(), request, new PAGNativeAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                requestFailure("network_failure",message);
            }

            @Override
            public void onAdLoaded(PAGNativeAd pagNativeAd) {
                // getAdResult() is read when this callback fires, not when performLoad ran, and is
                // passed ahead of the wrapped native ad.
                requestSuccess("network_success", getAdResult(),createResource( pagNativeAd));
            }
        });
        return true;
    }
}
