// Stand-in for the Facebook Audience Network SDK: loads answer later on the main looper, with no fill
// for a placement id that starts with "nofill"; an interstitial reports displayed and dismissed at once.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
