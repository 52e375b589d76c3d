// Stand-in for the Etap (Batmobi) SDK: the types its banner, interstitial and native shows use; nothing
// in the project loads these ads.
package com.etap;

import android.os.Handler;
import android.os.Looper;

public class EtapInterstitial {
    private final Loader c = new Loader();

    public void setAdListener(IAdListener listener) {
        c.build.mAdListener = listener;
    }

    /** Reports shown and closed on the main looper. */
    public void show() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                c.build.mAdListener.onAdShowed();
                c.build.mAdListener.onAdClosed();
            }
        });
    }

    static class Loader {
        final EtapBuild build = new EtapBuild();
    }
}
