/*
 * Requests a PAG interstitial for the unit id with a default request. It passes the loaded ad to
 * requestSuccess or the SDK's error message to requestFailure. performLoad returns true once the
 * load is started, with no Activity or place id check.
 */
package com.library.ad.strategy.request.ttad;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.library.ad.core.BaseAdRequest;

public class TTAdInstersitialRequest extends BaseAdRequest {
    public TTAdInstersitialRequest(@NonNull String unitId) {
        super("CSJ", unitId);
    }

    /**
     * Returns 0 for any argument, so every instance compares as equal to any other object when
     * sorted.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        return 0;
    }

    @Override
    public boolean performLoad(int loadType) {
        PAGInterstitialRequest request=new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getUnitId(), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // The error code is dropped, so only the message is forwarded.
                requestFailure("network_failure",message);
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                requestSuccess("network_success", createResource( pagInterstitialAd));
            }
        });
        return true;
    }
}
