package com.soltavex.applock.ui.keyboard;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * AppLovin initialization callback; the resulting configuration is ignored.
 */
class KeyBoard$2 implements AppLovinSdk.SdkInitializationListener {
    KeyBoard$2() {
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
    }
}
