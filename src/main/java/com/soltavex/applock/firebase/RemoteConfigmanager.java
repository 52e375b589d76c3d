package com.soltavex.applock.firebase;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.soltavex.applock.R;
import com.soltavex.exception.AppLockApplication;

public class RemoteConfigmanager {

    public static void fetchRemoteConfig() {
        if (!FirebaseApp.getApps(AppLockApplication.getContext()).isEmpty()) {
            try {
                FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

                long cacheExpiration = 3600;
                FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(cacheExpiration).build();
                mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

                mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default);
                mFirebaseRemoteConfig.fetchAndActivate()
                        .addOnCompleteListener(new RemoteConfigmanager$1(mFirebaseRemoteConfig));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
