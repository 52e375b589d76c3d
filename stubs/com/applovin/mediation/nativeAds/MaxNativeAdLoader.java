// Stand-in for the AppLovin MAX SDK: loads answer later on the main looper, with no fill for an ad
// unit id that starts with "nofill"; full-screen ads report displayed and hidden at once.
package com.applovin.mediation.nativeAds;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    /**
     * The listener is ignored, so no revenue is ever reported, unlike AppLovin.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final MaxNativeAdView view) {
        MaxError.answer(adUnitId, new Runnable() {
            @Override
            public void run() {
                view.render(adUnitId);
                listener.onNativeAdLoaded(view, new MaxAd(adUnitId));
            }
        }, new MaxError.NoFill() {
            @Override
            public void onNoFill(String id, MaxError error) {
                listener.onNativeAdLoadFailed(id, error);
            }
        });
    }

    /**
     * Does nothing here, while AppLovin frees the ad.
     */
    public void destroy(MaxAd ad) {
    }
}
