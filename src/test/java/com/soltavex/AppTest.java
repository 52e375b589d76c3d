/*
 * Before every test, static fields across the app and its libraries are cleared, so singletons
 * built against the previous test's Application are not reused in the next one. The table holds
 * rows made of a class name followed by the static fields of that class to clear. resetSingletons
 * walks the table by reflection and writes false to boolean fields and null to every other field.
 * It then gives CrashHandler a fallback handler if it has none. Subclasses inherit the runner and
 * this @Before method, which JUnit 4 runs before a subclass's own @Before methods.
 */
package com.soltavex;

import com.soltavex.exception.CrashHandler;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Base of the tests: Robolectric starts the manifest's Application for each test, and the
 * process-wide singletons that still point at the previous test's one are dropped first (flags go
 * back to false).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Each row is a fully qualified class name followed by one or more static fields declared on
     * that class. If a class or field is renamed and the row is not, Class.forName or
     * getDeclaredField throws, and every test fails before its body runs.
     */
    private static final String[][] SINGLETONS = {
            {"com.soltavex.applock.config.Preferences", "mPreferences"},
            {"com.soltavex.localInfo.en.preferences.PasswordPreferences", "instance"},
            {"com.soltavex.localInfo.en.mouth.AESCrypt", "instance", "password", "keyBytes"},
            {"com.soltavex.applock.applock.database.LockAppDB", "instance", "database", "helper"},
            {"com.soltavex.applock.db.AdDB", "instance"},
            {"com.library.ad.AdLibraryContext", "ACTIVITY"},
            {"com.library.ad.core.AdCache", "INSTANCE"},
            {"com.library.ad.InfoConfigManager", "instance"},
            {"com.library.ad.statistics.StatisticsManager", "instance"},
            {"com.library.ad.utils.SharedPre", "preManager"},
            {"com.library.ad.data.net.VolleySingleton", "instance"},
            {"com.library.ad.data.net.NetConstants", "AD_CONFIG_URL", "STATISTICS_URL", "REMOTE_CONFIG_URL"},
            {"com.library.remoteconfig.RemoteConfig", "mRemoteConfig"},
            {"com.soltavex.applock.db.ContactsDB", "instance"},
            {"com.soltavex.applock.db.ContactsDBProxy", "database", "dbHelper"},
            {"com.soltavex.applock.db.HideDB", "instance"},
            {"com.soltavex.applock.db.merger.MergerHideDB", "instance", "preferences"},
            {"com.soltavex.applock.db.merger.FileUtil", "instance"},
            {"com.soltavex.applock.filehide.FileOperationClass", "instance", "hideDB"},
            {"com.soltavex.applock.password.PasswordManage", "instance"},
            {"com.soltavex.applock.privacy.ads.KeyboardAds", "instance"},
            {"com.soltavex.applock.privacy.ads.GooglePgAd", "instance"},
            {"com.soltavex.applock.privacy.ads.AppLockAdManagerNew", "instance"},
            {"com.soltavex.applock.applock.manager.AppLockManager", "instance", "lockSuppressed", "bypassNext"},
            {"com.soltavex.applock.applock.manager.AppLockScreenManager", "instance", "keyboardShowing"},
            {"com.soltavex.applock.ScProvider", "dbHelper", "database"},
            {"com.soltavex.applock.common.CommonMethod", "ready"},
            {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance", "sDefaultInstance"},
            {"com.google.firebase.FirebaseApp", "instance"},
            {"com.google.firebase.remoteconfig.FirebaseRemoteConfig", "instance"},
            {"com.google.firebase.analytics.FirebaseAnalytics", "instance"},
            {"com.google.firebase.messaging.FirebaseMessaging", "instance"},
            {"com.google.android.ump.UserMessagingPlatform", "info"},
            {"com.soltavex.exception.AppLockApplication", "skipNextLock"},
    };

    @Before
    public void resetSingletons() throws Exception {
        for (String[] row : SINGLETONS) {
            // Class.forName also initialises the class, running its static initialisers, if this
            // is the first time the class is touched in this run.
            Class<?> c = Class.forName(row[0]);
            for (int i = 1; i < row.length; i++) {
                // getDeclaredField finds private fields, but only those declared on this exact
                // class and not on its superclasses, so each row must name the declaring class.
                Field f = c.getDeclaredField(row[i]);
                f.setAccessible(true);
                // The receiver is null because the fields are static. A primitive boolean cannot
                // take null, so it gets false. Any other primitive field added to the table would
                // make set throw IllegalArgumentException.
                f.set(null, f.getType() == boolean.class ? Boolean.FALSE : null);
            }
        }
        // Android gives the crash handler a platform handler to pass on to; the JVM host has none,
        // and without one the crash handler would end the whole test run.
        if (CrashHandler.getInstance().defaultHandler == null) {
            // The handler is set only when it is absent, so one that is already present is kept.
            // The lambda just prints the stack trace and returns.
            CrashHandler.getInstance().defaultHandler = (thread, e) -> e.printStackTrace();
        }
    }
}
