// Stand-in for the Pangle SDK: loads answer later on the main looper, with no fill for a slot id that
// starts with "nofill"; full-screen ads report shown and dismissed at once.
package com.bytedance.sdk.openadsdk.api;

import android.os.Handler;
import android.os.Looper;

/** What every interaction listener has: shown, clicked and dismissed. */
public interface PAGInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    /** Plays a full-screen ad on the main looper: shown, the reward if any, dismissed. */
    static void play(final PAGInteractionListener listener, final Runnable reward) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShowed();
                if (reward != null) {
                    reward.run();
                }
                listener.onAdDismissed();
            }
        });
    }
}
