/*
 * Loads an AppLovin MAX rewarded ad for a placement and reports the result to BaseAdRequest.
 * performLoad obtains the ad through MaxRewardedAd.getInstance, sets this object as its listener
 * and starts the load. onAdLoaded wraps the ad through createResource and reports success, and
 * onAdLoadFailed reports the MaxError. The reward, display, hide, click and display-failure
 * callbacks do nothing.
 */
package com.library.ad.strategy.request.applovin;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.utils.AdUtil;

public class ApplovinvideoRequest extends BaseAdRequest implements MaxRewardedAdListener {

    private MaxRewardedAd rewardedAd;
    private int retryAttempt;
    public ApplovinvideoRequest(@NonNull String unitId) {
        super("ALV", unitId);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        retryAttempt = 0;
        requestSuccess("network_success", createResource(rewardedAd));
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        requestFailure("network_failure", error);

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public boolean performLoad(int loadType) {
        if (AdLibraryContext.getActivity() == null) return false;
        if (AdUtil.CANCELID.equals(getPlaceId())) {
            return false;
        }

        // The instance comes from the SDK's getInstance factory for this unit id and activity
        // rather than from a constructor, and this listener is set on it again on every load.
        rewardedAd = MaxRewardedAd.getInstance(getUnitId(),AdLibraryContext.getActivity());
        rewardedAd.setListener(this);
        rewardedAd.loadAd();
        return true;
    }
}
