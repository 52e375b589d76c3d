/*
 * Requests a 320 by 50 PAG banner for the unit id. It reports success to the base request with the
 * loaded banner, or failure with the SDK message. Unlike the Smaato requests, performLoad checks
 * neither the Activity nor the place id and returns true as soon as the load is started.
 */
package com.library.ad.strategy.request.ttad;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.library.ad.core.BaseAdRequest;

public class TTAdBannerRequest extends BaseAdRequest {
    public TTAdBannerRequest(@NonNull String unitId) {
        super("CSJ", unitId);
    }

    @Override
    public void onDestroy() {
        // Adds no teardown of its own, so only the base cleanup runs.
        super.onDestroy();
    }

    @Override
    public boolean performLoad(int loadType) {
        PAGBannerSize bannerSize=PAGBannerSize.BANNER_W_320_H_50;
        PAGBannerRequest request=new PAGBannerRequest(bannerSize);
        PAGBannerAd.loadAd(getUnitId(), request, new PAGBannerAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // The integer error code is dropped, so only the message reaches
                // requestFailure.
                requestFailure("network_failure",message);
            }

            @Override
            public void onAdLoaded(PAGBannerAd pagBannerAd) {
                requestSuccess("network_success",createResource(pagBannerAd));
            }
        });
        return true;
    }
}
