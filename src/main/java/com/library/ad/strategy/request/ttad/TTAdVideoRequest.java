/*
 * performLoad sends a default PAGRewardedRequest for the unit id through PAGRewardedAd.loadAd and
 * returns at once. The loaded PAGRewardedAd, wrapped by createResource, goes to requestSuccess,
 * and an error sends its message to requestFailure. The class extends BaseAdRequest without a type
 * argument, so the resource type is not checked at compile time. onDestroy adds nothing beyond the
 * base behaviour.
 */
package com.library.ad.strategy.request.ttad;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.library.ad.core.BaseAdRequest;

/**
 * Loads a PAG rewarded ad, the CSJ video that TTAdVideoShow shows, with a default request. Only
 * load success or failure is reported.
 */
public class TTAdVideoRequest extends BaseAdRequest {
    public TTAdVideoRequest(@NonNull String unitId) {
        super("CSJ", unitId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean performLoad(int loadType) {
        PAGRewardedRequest request=new PAGRewardedRequest();
        PAGRewardedAd.loadAd(getUnitId(), request, new PAGRewardedAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // The error code is dropped, so only the message reaches requestFailure.
                requestFailure("network_failure",message);
            }

            @Override
            public void onAdLoaded(PAGRewardedAd pagRewardedAd) {
                requestSuccess("network_success", createResource( pagRewardedAd));
            }
        });
        // true means issued, not loaded.
        return true;
    }
}
