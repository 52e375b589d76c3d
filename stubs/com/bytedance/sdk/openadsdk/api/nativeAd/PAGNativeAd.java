// Stand-in for the Pangle SDK: loads answer later on the main looper, with no fill for a slot id that
// starts with "nofill"; full-screen ads report shown and dismissed at once.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

public class PAGNativeAd {
    private final String slotId;

    private PAGNativeAd(String slotId) {
        this.slotId = slotId;
    }

    public static void loadAd(String slotId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        PAGLoadListener.answer(slotId, new PAGNativeAd(slotId), listener);
    }

    public PAGNativeAdData getNativeAdData() {
        return new PAGNativeAdData(slotId);
    }
}
