/*
 * Compile-time constants that other classes read: logging flags, the AdMob app id, AdMob ad unit
 * ids by placement, and numbered Facebook placement ids. The static block parses three content
 * URIs and reads the device model when the class loads.
 */
package com.soltavex;

import android.net.Uri;
import android.os.Build;

import java.util.Vector;

public class Value {

    /**
     * As compile-time constants, logEnabled and its debug and DEBUG copies are inlined into
     * callers such as NqLog. Changing the value therefore needs those callers recompiled as well.
     */
    public static final boolean logEnabled = true;

    public static final boolean debug = logEnabled;

    public static final boolean DEBUG = logEnabled;

    public static final String appId = "YOUR_APP_ID";

    public static final String adUnitPrimary = "YOUR_ADMOB_AD_UNIT_ID_1";

    public static final String adUnitSecondary = "YOUR_ADMOB_AD_UNIT_ID_2";

    public static final String adUnitTertiary = "YOUR_ADMOB_AD_UNIT_ID_3";

    /**
     * Holds the same string as adUnitSecondary. The two are separate constants, so editing one
     * leaves the other unchanged.
     */
    public static final String adUnitFallback = "YOUR_ADMOB_AD_UNIT_ID_2";

    public static final String adUnitQuaternary = "YOUR_ADMOB_AD_UNIT_ID_4";

    public static final String adUnitBanner = "YOUR_ADMOB_AD_UNIT_ID_5";

    public static final String adUnitInterstitial = "YOUR_ADMOB_AD_UNIT_ID_6";

    public static final String adUnitReward = "YOUR_ADMOB_AD_UNIT_ID_7";

    public static final String adUnitNative = "YOUR_ADMOB_AD_UNIT_ID_8";

    public static final String adUnitSplash = "YOUR_ADMOB_AD_UNIT_ID_9";

    public static final String adUnitExit = "YOUR_ADMOB_AD_UNIT_ID_10";

    public static final String adUnitOffer = "YOUR_ADMOB_AD_UNIT_ID_11";

    public static final String adUnitKeyboard = "YOUR_ADMOB_AD_UNIT_ID_12";

    public static final String adUnitAppLockBanner = "YOUR_ADMOB_AD_UNIT_ID_13";

    public static final String facebookPlacementId1 = "YOUR_FACEBOOK_PLACEMENT_ID_1";

    public static final String facebookPlacementId2 = "YOUR_FACEBOOK_PLACEMENT_ID_2";

    public static final String facebookPlacementId3 = "YOUR_FACEBOOK_PLACEMENT_ID_3";

    public static final String facebookPlacementId4 = "YOUR_FACEBOOK_PLACEMENT_ID_4";

    public static final String facebookPlacementId5 = "YOUR_FACEBOOK_PLACEMENT_ID_5";

    public static final String facebookPlacementId6 = "YOUR_FACEBOOK_PLACEMENT_ID_6";

    public static final String facebookPlacementId7 = "YOUR_FACEBOOK_PLACEMENT_ID_7";

    static {
        new Vector<String>();
        String model = Build.MODEL;
        Uri.parse("content://sms");
        Uri.parse("content://mms");
        Uri.parse("content://mms-sms/conversations");
    }

}
