/*
 * Empty AppLovin SDK initialization listener; when initialization finishes, nothing happens on the
 * keyboard screen.
 */
package com.soltavex.applock.ui.keyboard;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * AppLovin initialization callback; the resulting configuration is ignored.
 */
class KeyBoardAppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    KeyBoardAppLovinInitListener() {
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
    }
}
