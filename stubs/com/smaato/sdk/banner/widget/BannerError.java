// Stand-in for the Smaato SDK: loads answer later on the main looper, with no fill for an ad space id
// that starts with "nofill"; an interstitial reports opened, impression and closed at once.
package com.smaato.sdk.banner.widget;

public enum BannerError {
    /**
     * The SDK has more values than this one.
     */
    NO_AD_AVAILABLE
}
