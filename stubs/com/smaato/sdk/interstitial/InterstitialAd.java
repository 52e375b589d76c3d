// Stand-in for the Smaato SDK: loads answer later on the main looper, with no fill for an ad space id
// that starts with "nofill"; an interstitial reports opened, impression and closed at once.
package com.smaato.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final EventListener listener;

    InterstitialAd(EventListener listener) {
        this.listener = listener;
    }

    /**
     * The color is ignored here.
     */
    public void setBackgroundColor(int color) {
    }

    /**
     * The activity is ignored; nothing is displayed.
     */
    public void showAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdOpened(InterstitialAd.this);
                listener.onAdImpression(InterstitialAd.this);
                listener.onAdClosed(InterstitialAd.this);
            }
        });
    }
}
