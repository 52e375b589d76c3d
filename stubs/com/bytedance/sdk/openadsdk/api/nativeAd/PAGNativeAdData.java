// Stand-in for the Pangle SDK: loads answer later on the main looper, with no fill for a slot id that
// starts with "nofill"; full-screen ads report shown and dismissed at once.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.app.ActivityThread;
import android.view.View;

/** Text assets made from the slot id; the stand-in serves no icon. */
public class PAGNativeAdData {
    private final String slotId;

    PAGNativeAdData(String slotId) {
        this.slotId = slotId;
    }

    public PAGMediaView getMediaView() {
        return new PAGMediaView(ActivityThread.currentApplication());
    }

    public String getTitle() {
        return "Ad " + slotId;
    }

    public String getDescription() {
        return "Sponsored content for " + slotId;
    }

    public PAGImageItem getIcon() {
        return null;
    }

    public String getButtonText() {
        return "Open";
    }

    public View getAdLogoView() {
        // Always null here, while Pangle returns the ad's logo view.
        return null;
    }
}
