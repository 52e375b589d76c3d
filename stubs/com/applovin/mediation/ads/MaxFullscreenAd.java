// Stand-in for the AppLovin MAX SDK: loads answer later on the main looper, with no fill for an ad
// unit id that starts with "nofill"; full-screen ads report displayed and hidden at once.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/** What the interstitial, app-open and rewarded ads share: load, ready state and show. */
abstract class MaxFullscreenAd<L extends MaxAdListener> {
    final MaxAd ad;
    L listener;
    private boolean ready;

    MaxFullscreenAd(String adUnitId) {
        ad = new MaxAd(adUnitId);
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxError.answer(ad.getAdUnitId(), new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onAdLoaded(ad);
            }
        }, new MaxError.NoFill() {
            @Override
            public void onNoFill(String id, MaxError error) {
                listener.onAdLoadFailed(id, error);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplayed(ad);
                onShown();
                listener.onAdHidden(ad);
            }
        });
    }

    void onShown() {
    }
}
