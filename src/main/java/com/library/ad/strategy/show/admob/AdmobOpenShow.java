/*
 * Shows a loaded AdMob app-open ad on the current activity through one callback object held by
 * each instance. That callback passes dismiss, failure and show events to the library listener. On
 * a show it also saves the time under a key for the ad's place and marks the ad as shown.
 */
package com.library.ad.strategy.show.admob;

import android.os.SystemClock;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdResult;
import com.library.ad.strategy.show.OpenBaseShow;
import com.library.ad.utils.SharedPre;

public class AdmobOpenShow extends OpenBaseShow<AppOpenAd> {


    /**
     * Built along with the instance and reused for every ad passed to interstitialShow.
     */
    private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            if (adEventListener != null) {
                adEventListener.onClose(mAdInfo, 0);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            if (adEventListener != null) {
                adEventListener.onRewardedAdFailedToShow(mAdInfo, 0);
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            if (mAdInfo != null) {
                // elapsedRealtime counts from boot and does not jump when the wall clock is
                // changed, so intervals measured from it stay valid.
                SharedPre.instance().saveLong(SharedPre.KEY_PLACE_FREQUENCY + mAdInfo.getPlaceId(),
                        SystemClock.elapsedRealtime());
                if (adEventListener != null) {
                    adEventListener.onShow(mAdInfo, 0);
                }
                // The qualified super call reaches OpenBaseShow.onShowed from inside the anonymous
                // callback.
                AdmobOpenShow.super.onShowed();
            }
        }
    };


    public AdmobOpenShow(BaseAdResult baseAdResult) {
        super(baseAdResult);
    }


    @Override
    public boolean interstitialShow(ViewGroup container, AppOpenAd mAppOpenAd) {
        if (AdLibraryContext.getActivity() == null) {
            return false;
        }
        mAppOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        mAppOpenAd.show(AdLibraryContext.getActivity());
        return true;
    }

}
