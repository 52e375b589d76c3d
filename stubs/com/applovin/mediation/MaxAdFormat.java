// Stand-in for the AppLovin MAX SDK: loads answer later on the main looper, with no fill for an ad
// unit id that starts with "nofill"; full-screen ads report displayed and hidden at once.
package com.applovin.mediation;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat(50);

    private final int height;

    private MaxAdFormat(int height) {
        this.height = height;
    }

    /** The adaptive banner size, in dp. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        // Always 50 dp; the library derives it from the screen width.
        return new AppLovinSdkUtils.Size(height);
    }
}
