package com.soltavex.applock.privacy.ads.family;

import com.soltavex.exception.AppLockApplication;

/**
 * local save data method
 *
 */
public class PreferencesHelper {

    /**
     * the default value
     */
    public static final int DEFAULT_VALUE = 0;

    static {
        // Runs once, when this class is first initialised.
        AppLockApplication.getInstance().getPackageName();
    }
}
