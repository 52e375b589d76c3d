/*
 * Shows a loaded AdMob interstitial on the current activity. Its full-screen callbacks are passed
 * on as OnAdEventListener events. The callback is installed before show is called, so that show,
 * impression and dismiss events all reach it.
 */
package com.library.ad.strategy.show.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdResult;
import com.library.ad.strategy.show.InterstitialBaseShow;

public class AdmobInterstitialShow extends InterstitialBaseShow<InterstitialAd> {
    private InterstitialAd admobInterstitialAd;

    public AdmobInterstitialShow(BaseAdResult baseAdResult) {
        super(baseAdResult);
    }

    @Override
    public boolean interstitialShow(InterstitialAd mAdmobInterstitialAd) {
        // The ad is kept in the field even when false is returned because there is no activity.
        this.admobInterstitialAd = mAdmobInterstitialAd;
        if (AdLibraryContext.getActivity() == null) {
            return false;
        }
        admobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                adEventListener.onClick(mAdInfo, 0);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                adEventListener.onClose(mAdInfo, 0);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // A failed show is reported through the same callback that rewarded ads use.
                adEventListener.onRewardedAdFailedToShow(mAdInfo, 0);
            }

            @Override
            public void onAdImpression() {
                // An impression is reported to the library as onAdTimeOver.
                adEventListener.onAdTimeOver(mAdInfo, 0);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                adEventListener.onShow(mAdInfo, 0);
            }
        });
        // True only means show was called; whether the ad appears is reported later through the
        // callbacks.
        admobInterstitialAd.show(AdLibraryContext.getActivity());
        return true;
    }

}
