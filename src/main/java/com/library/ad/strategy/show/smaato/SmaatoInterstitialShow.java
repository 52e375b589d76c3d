/*
 * Shows a Smaato interstitial over the current activity from AdLibraryContext, returning false
 * only when there is no activity.
 */
package com.library.ad.strategy.show.smaato;

import android.app.Activity;

import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdResult;
import com.library.ad.strategy.show.InterstitialBaseShow;
import com.smaato.sdk.interstitial.InterstitialAd;

public class SmaatoInterstitialShow extends InterstitialBaseShow<InterstitialAd> {
    public SmaatoInterstitialShow(BaseAdResult baseAdResult) {
        super(baseAdResult);
    }

    @Override
    public boolean interstitialShow(InterstitialAd interstitialAd) {

        Activity activity = AdLibraryContext.getActivity();
        if (activity == null)
            return false;

        // A null ad is skipped, but the call still returns true, since only the activity decides
        // the result.
        if (interstitialAd != null) {
            interstitialAd.setBackgroundColor(0xFF123456);
            interstitialAd.showAd(activity);
        }
        return true;
    }
}
