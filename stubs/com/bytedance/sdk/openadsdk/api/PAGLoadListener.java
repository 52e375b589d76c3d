// Stand-in for the Pangle SDK: loads answer later on the main looper, with no fill for a slot id that
// starts with "nofill"; full-screen ads report shown and dismissed at once.
package com.bytedance.sdk.openadsdk.api;

import android.os.Handler;
import android.os.Looper;

/** What every load listener has: the ad, or an error code and message. */
public interface PAGLoadListener<Ad> {
    int NO_FILL = 20001;

    void onError(int code, String message);

    void onAdLoaded(Ad ad);

    /** Answers a load on the main looper: the ad, or no fill for its slot id. */
    static <Ad> void answer(final String slotId, final Ad ad, final PAGLoadListener<Ad> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (slotId != null && !slotId.startsWith("nofill")) {
                    listener.onAdLoaded(ad);
                } else {
                    listener.onError(NO_FILL, "No ad for " + slotId);
                }
            }
        });
    }
}
