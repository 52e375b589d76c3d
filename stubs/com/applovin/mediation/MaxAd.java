// Stand-in for the AppLovin MAX SDK: loads answer later on the main looper, with no fill for an ad
// unit id that starts with "nofill"; full-screen ads report displayed and hidden at once.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public class MaxAd {
    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxNativeAd getNativeAd() {
        return new MaxNativeAd();
    }
}
