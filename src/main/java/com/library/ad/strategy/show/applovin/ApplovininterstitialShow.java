/*
 * Shows a loaded AppLovin interstitial and maps its display, hide and click callbacks to onShow,
 * onClose and onClick. interstitialShow continues only when an activity exists and the ad reports
 * ready. It then installs a new listener right before showAd. Load and display-failure callbacks
 * are ignored, and the forwarding calls use adEventListener directly, so it must be set before the
 * ad is shown.
 */
package com.library.ad.strategy.show.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdResult;
import com.library.ad.strategy.show.InterstitialBaseShow;

public class ApplovininterstitialShow extends InterstitialBaseShow<MaxInterstitialAd> {

    public ApplovininterstitialShow(BaseAdResult adInfo) {
        super(adInfo);
    }

    @Override
    public boolean interstitialShow(MaxInterstitialAd maxInterstitialAd) {
        if (AdLibraryContext.getActivity() != null) {
            //注册监听

            if (maxInterstitialAd.isReady()) {
                // Setting the listener before showAd means the displayed callback cannot fire
                // before forwarding is in place.
                maxInterstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd maxAd) {

                    }

                    @Override
                    public void onAdDisplayed(MaxAd maxAd) {
                        adEventListener.onShow(mAdInfo, 0);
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

                    // A display failure raises no event, so once true has been returned the caller
                    // hears nothing if the ad then fails to appear.
                    @Override
                    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

                    }
                });
                maxInterstitialAd.showAd();
                return true;
            }

        }
        // False means there was no activity or the ad was not ready, and nothing was shown.
        return false;
    }

}
