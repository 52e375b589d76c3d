/*
 * Shows a PAGInterstitialAd over the current activity after setting an interaction listener. The
 * listener reports the ad's show, click and dismissal to the app's OnAdEventListener. On show, it
 * also stores the elapsed realtime under a per-place key in SharedPre and calls onShowed.
 */
package com.library.ad.strategy.show.ttad;

import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdResult;
import com.library.ad.strategy.show.InterstitialBaseShow;
import com.library.ad.utils.SharedPre;

public class TTAdInstersititalShow extends InterstitialBaseShow<PAGInterstitialAd> {

    public TTAdInstersititalShow(BaseAdResult baseAdResult) {
        super(baseAdResult);
    }

    @Override
    public boolean interstitialShow(PAGInterstitialAd ad) {
        ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
            @Override
            public void onAdShowed() {
                // With no ad info nothing happens on show: no timestamp is stored, no show event
                // is sent and onShowed is not called.
                if (mAdInfo != null) {
                    // elapsedRealtime counts from boot and ignores wall-clock changes, so the
                    // stored time can be compared with a later elapsedRealtime reading for the
                    // same place.
                    SharedPre.instance().saveLong(SharedPre.KEY_PLACE_FREQUENCY + mAdInfo.getPlaceId(), SystemClock.elapsedRealtime());
                    if (null != adEventListener) {
                        adEventListener.onShow(mAdInfo, 0);
                    }
                    onShowed();
                }
            }

            @Override
            public void onAdClicked() {
                if (null != adEventListener) {
                    adEventListener.onClick(mAdInfo, 0);
                }
            }

            @Override
            public void onAdDismissed() {
                if (null != adEventListener) {
                    adEventListener.onClose(mAdInfo, 0);
                }
            }
        });
        // With no current activity the ad is not shown, and false is returned.
        if (AdLibraryContext.getActivity() != null) {
            ad.show(AdLibraryContext.getActivity());
            return true;
        }
        return false;
    }
}
