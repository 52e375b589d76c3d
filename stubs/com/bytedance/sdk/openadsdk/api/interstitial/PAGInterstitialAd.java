// Stand-in for the Pangle SDK: loads answer later on the main looper, with no fill for a slot id that
// starts with "nofill"; full-screen ads report shown and dismissed at once.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGInteractionListener;
import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

public class PAGInterstitialAd {
    private PAGInterstitialAdInteractionListener listener;

    public static void loadAd(String slotId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        PAGLoadListener.answer(slotId, new PAGInterstitialAd(), listener);
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        PAGInteractionListener.play(listener, null);
    }
}
