package com.library.ad.strategy.request.ttad;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.library.ad.core.BaseAdRequest;

/**
 * Loads a PAG native ad with a default request. Only load success or failure is reported.
 */
public class TTAdNativeRequest extends BaseAdRequest {
    public TTAdNativeRequest(@NonNull String placeId) {
        super("CSJ", placeId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean performLoad(int groupSize) {
        PAGNativeRequest request=new PAGNativeRequest();
        PAGNativeAd.loadAd(getUnitId(), request, new PAGNativeAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                // The error code in i is dropped, so only the message reaches requestFailure.
                requestFailure("network_failure",s);
            }

            @Override
            public void onAdLoaded(PAGNativeAd pagNativeAd) {
                requestSuccess("network_success", createResource( pagNativeAd));
            }
        });
        // true means issued, not loaded.
        return true;
    }
}
