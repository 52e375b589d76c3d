// Stand-in for the Pangle SDK: loads answer later on the main looper, with no fill for a slot id that
// starts with "nofill"; full-screen ads report shown and dismissed at once.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGInteractionListener;
import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

public class PAGRewardedAd {
    private PAGRewardedAdInteractionListener listener;

    public static void loadAd(String slotId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        PAGLoadListener.answer(slotId, new PAGRewardedAd(), listener);
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        PAGInteractionListener.play(listener, new Runnable() {
            @Override
            public void run() {
                listener.onUserEarnedReward(new PAGRewardItem());
            }
        });
    }
}
