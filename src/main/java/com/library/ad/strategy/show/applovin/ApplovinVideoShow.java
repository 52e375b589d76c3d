/*
 * Shows a loaded AppLovin rewarded ad and forwards its reward, close and click callbacks to the
 * library's event listener. videoShow needs both an activity and a ready ad; only then does it
 * install a fresh listener, start the ad and return true. Display, display-failure and load
 * callbacks are not forwarded, so this class never raises onShow. The forwarding calls use
 * adEventListener without a null check, so it must be set before the ad's callbacks fire.
 */
package com.library.ad.strategy.show.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdResult;
import com.library.ad.strategy.show.VideoBaseShow;

public class ApplovinVideoShow extends VideoBaseShow<MaxRewardedAd> {
    public ApplovinVideoShow(BaseAdResult adInfo) {
        super(adInfo);
    }

    @Override
    public boolean videoShow(MaxRewardedAd maxRewardedAd) {

        // Without an activity the ad object is not touched at all.
        if (AdLibraryContext.getActivity() == null) {
            return false;
        }

        // When the ad is not ready, no listener is set, nothing is shown and false is returned.
        if (maxRewardedAd.isReady()) {

            // A new anonymous listener is created on every successful call and reports events with
            // this object's mAdInfo.
            maxRewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                    // The reward is reported separately from the close, which comes only through
                    // onAdHidden.
                    adEventListener.onUserEarnedReward(mAdInfo, 0);
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {

                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    adEventListener.onClose(mAdInfo, 0);
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    adEventListener.onClick(mAdInfo, 0);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError maxError) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

                }

                @Override
                public void onAdLoaded(MaxAd maxAd) {

                }
            });
            maxRewardedAd.showAd();
            return true;
        }

        return false;
    }
}
