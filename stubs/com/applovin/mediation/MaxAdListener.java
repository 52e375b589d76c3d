// Stand-in for the AppLovin MAX SDK: loads answer later on the main looper, with no fill for an ad
// unit id that starts with "nofill"; full-screen ads report displayed and hidden at once.
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
