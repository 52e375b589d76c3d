// Stand-in for the Smaato SDK: loads answer later on the main looper, with no fill for an ad space id
// that starts with "nofill"; an interstitial reports opened, impression and closed at once.
package com.smaato.sdk.interstitial;

public class InterstitialRequestError {
    private final String adSpaceId;

    public InterstitialRequestError(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    @Override
    public String toString() {
        return "No ad available for " + adSpaceId;
    }
}
