/*
 * Loads settings from Firebase Remote Config and copies them into Preferences. fetchRemoteConfig
 * runs only when a FirebaseApp exists for the application context. It sets a minimum fetch
 * interval and defaults from an XML resource, then starts fetchAndActivate. When that task
 * succeeds, FetchCompleteListener reads each key, converts it where needed and writes it through
 * the Preferences setters. An exception during setup is printed and nothing is fetched.
 */
package com.soltavex.applock.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.soltavex.Value;
import com.soltavex.applock.R;
import com.soltavex.applock.config.Preferences;
import com.soltavex.exception.AppLockApplication;

import java.util.Objects;

public class RemoteConfigmanager {

    public static void fetchRemoteConfig() {
        // getApps is empty until Firebase has been initialised, and in that case the method
        // returns without doing anything.
        if (!FirebaseApp.getApps(AppLockApplication.getContext()).isEmpty()) {
            try {
                FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

                // 3600 seconds: a fetch within an hour of the last one is served from cached
                // values instead of the backend.
                long cacheExpiration = 3600;
                FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(cacheExpiration).build();
                mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

                // Keys that the server has not supplied fall back to these XML defaults, so the
                // getters below still return values.
                mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default);
                // The config instance is handed to the listener so that the callback can read
                // values once the activation is complete.
                mFirebaseRemoteConfig.fetchAndActivate()
                        .addOnCompleteListener(new FetchCompleteListener(mFirebaseRemoteConfig));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static class FetchCompleteListener implements OnCompleteListener<Boolean> {
        /**
         * The same instance that ran fetchAndActivate, kept so onComplete can read the activated
         * values.
         */
        public final FirebaseRemoteConfig config;

        public FetchCompleteListener(FirebaseRemoteConfig config) {
            this.config = config;
        }

        @Override
        public final void onComplete(Task<Boolean> task) {
            task.isSuccessful();
            // The failure listener is attached only after the task has completed, from inside this
            // completion callback.
            task.addOnFailureListener(new FetchFailureListener());
            if (task.isSuccessful()) {
                Preferences instance = Preferences.getInstance();
                FirebaseRemoteConfig firebaseRemoteConfig = this.config;
                instance.setBottomNavigationView(firebaseRemoteConfig.getString("BottomNavigation"));
                boolean logEnabled = Value.logEnabled;
                instance.setUrlNovel(firebaseRemoteConfig.getString("Novel_url"));
                boolean promoteBannerEnabled = firebaseRemoteConfig.getBoolean("promoteBanner_Switch");
                instance.setUrlNovelSwitch(promoteBannerEnabled);
                // The stored setting is switched on only when the remote switch is true and the
                // current setting is 0; any non-zero stored value is kept.
                if (promoteBannerEnabled && (instance.getSettingNovelSwitch()==0))
                    instance.setSettingNovelSwitch(1);
                instance.setUrlGame(firebaseRemoteConfig.getString("Game_url"));
                instance.setEditionId(firebaseRemoteConfig.getString("EditionID"));
                // The remote value is scaled by 1000 before it is stored; for example, 30 is saved
                // as 30000.
                instance.setBackAdTime(firebaseRemoteConfig.getLong("Intervals") * 1000L);
                instance.setRewardSpaceTimes(firebaseRemoteConfig.getLong("Reward_space_times"));
                // The remote value is scaled by 1024 twice; for example, 5 is saved as 5242880.
                instance.setRewardSpace(firebaseRemoteConfig.getLong("Reward_space") * 1024L * 1024L);
                instance.setGameSingleUrl(firebaseRemoteConfig.getString("Game_Single_url"));
                instance.setShowOpenAds(firebaseRemoteConfig.getBoolean("ShowOpenAds"));
                instance.setShowSDKAds(firebaseRemoteConfig.getBoolean("OpenadsFromSDK"));
                instance.setOpenTimes(firebaseRemoteConfig.getLong("ShowOpenAdsInterval"));
                instance.setVideoBackTimes(firebaseRemoteConfig.getLong("VideoBackAdsInterval"));
                instance.setAdmobOpenAdId(firebaseRemoteConfig.getString("AdmobOpenAds"));
                instance.setOpenAdm(firebaseRemoteConfig.getString("Openad"));
                String limitTimes = firebaseRemoteConfig.getString("OpenTimes");
                try {
                    // Integer.valueOf throws NumberFormatException for text such as "abc" or
                    // "4.5".
                    instance.setOpenAdIdTimesUpperLimit(Integer.valueOf(limitTimes));
                } catch (Exception exception) {
                    // Fall back to the default limit when the remote value is not a number.
                    instance.setOpenAdIdTimesUpperLimit(4);
                }
                // The cast keeps only the low 32 bits of the long that the config returns.
                instance.setKeyboardAdsRule((int) firebaseRemoteConfig.getLong("Keyboard_AD_Switch"));
                instance.setRemoteAppLockAdsRule((int) firebaseRemoteConfig.getLong("AppLock_Ad_switch"));
                instance.setGooglePGAdInAppLock(firebaseRemoteConfig.getBoolean("Admob_PG_show_applock"));
                instance.setAppLockGooglePgShowTimes(firebaseRemoteConfig.getLong("Admob_PG_applock_count"));
                logEnabled = Value.logEnabled;
            }
        }
    }

    static class FetchFailureListener implements OnFailureListener {
        FetchFailureListener() {
        }

        @Override
        public final void onFailure(Exception e) {
            Objects.toString(e);
        }
    }
}
