// Stand-in for the Smaato SDK: loads answer later on the main looper, with no fill for an ad space id
// that starts with "nofill"; an interstitial reports opened, impression and closed at once.
package com.smaato.sdk.interstitial;

import android.os.Handler;
import android.os.Looper;

public class Interstitial {
    public static void loadAd(final String adSpaceId, final EventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Fill depends only on the id prefix, with no network request.
                if (adSpaceId != null && !adSpaceId.startsWith("nofill")) {
                    listener.onAdLoaded(new InterstitialAd(listener));
                } else {
                    listener.onAdFailedToLoad(new InterstitialRequestError(adSpaceId));
                }
            }
        });
    }
}
