/*
 * Shows a loaded AppLovin app-open ad and turns its SDK callbacks into the library's events.
 * interstitialShow attaches the shared listener field and calls showAd only when an activity is
 * available. The displayed, hidden, clicked and display-failed callbacks then forward to onShow,
 * onClose, onClick and onRewardedAdFailedToShow. Each forward is skipped when no adEventListener
 * is set, and the viewGroup argument is not used.
 */
package com.library.ad.strategy.show.applovin;

import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdResult;
import com.library.ad.strategy.show.OpenBaseShow;

public class ApplovinOpenShow extends OpenBaseShow<MaxAppOpenAd> {

    public ApplovinOpenShow(BaseAdResult adInfo) {
        super(adInfo);
    }

    @Override
    public boolean interstitialShow(ViewGroup viewGroup, MaxAppOpenAd maxAppOpenAd) {
        if (AdLibraryContext.getActivity() != null) {
            // The listener is set before showAd so that no display-stage callback fires without
            // it.
            maxAppOpenAd.setListener(listener);
            maxAppOpenAd.showAd();
            return true;
        }
        return false;
    }



    /**
     * One listener instance per object; the load callbacks are left empty and only display-stage
     * events are forwarded.
     */
    private MaxAdListener listener = new MaxAdListener() {
        @Override
        public void onAdLoaded(final MaxAd maxAd)
        {
        }
        @Override
        public void onAdLoadFailed(final String adUnitId, final MaxError errorCode)
        {
        }
        @Override
        public void onAdDisplayed(final MaxAd ad)
        {
            if (adEventListener != null) {
                adEventListener.onShow(mAdInfo, 0);
            }
        }
        @Override
        public void onAdHidden(final MaxAd ad)
        {
            if (adEventListener != null) {
                adEventListener.onClose(mAdInfo, 0);
            }
        }
        @Override
        public void onAdClicked(final MaxAd ad)
        {
            if (adEventListener != null) {
                adEventListener.onClick(mAdInfo, 0);
            }
        }
        @Override
        public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
        {
            // A display failure goes through the rewarded failure callback with the same 0
            // argument used for every other event here.
            if (adEventListener != null) {
                adEventListener.onRewardedAdFailedToShow(mAdInfo, 0);
            }
        }
    };
}
