// Stand-in for the Pangle SDK: loads answer later on the main looper, with no fill for a slot id that
// starts with "nofill"; full-screen ads report shown and dismissed at once.
package com.bytedance.sdk.openadsdk.api.banner;

import android.app.ActivityThread;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

public class PAGBannerAd {
    private final String slotId;

    private PAGBannerAd(String slotId) {
        this.slotId = slotId;
    }

    public static void loadAd(String slotId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        PAGLoadListener.answer(slotId, new PAGBannerAd(slotId), listener);
    }

    /**
     * Drops the listener, so no show, click or dismiss is ever reported, unlike Pangle.
     */
    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
    }

    public View getBannerView() {
        TextView view = new TextView(ActivityThread.currentApplication());
        view.setText("Ad " + slotId);
        return view;
    }
}
