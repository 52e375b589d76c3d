/*
 * Decides what happens when an activity comes to the foreground, given its package and class name.
 * handleAppLaunch first checks whether the package is a home launcher, which clears lockSuppressed
 * and marks the app as not in the foreground. It then either broadcasts a request to clear this
 * app's own activity stack, or, for a package with a lock style in LockAppDB, records the package
 * in AppLockScreenManager and shows its keyboard window. The static flags lockSuppressed and
 * bypassNext and the application's hoookHomeKey flag steer that choice. checkApp runs the decision
 * under the singleton's lock.
 */
package com.soltavex.applock.applock.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soltavex.applock.R;
import com.soltavex.applock.applock.database.LockAppDB;
import com.soltavex.applock.common.TimeFormatBase;
import com.soltavex.applock.config.Preferences;
import com.soltavex.exception.AppLockApplication;
import com.soltavex.logmanager.ErrorLogManager;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.List;

public class AppLockManager {
    public static volatile AppLockManager instance;
    /**
     * While true, locked packages get no lock screen. handleAppLaunch resets it to false whenever
     * a home launcher comes to the front.
     */
    public static boolean lockSuppressed;
    /**
     * While true, launches of this app's own activities do not send the stack-clearing broadcast
     * and fall through to the lock check.
     */
    public static boolean bypassNext;

    public AppLockManager() {
        AppLockApplication.getInstance();
    }

    public static void handleAppLaunch(String packageName, String className) {
        int hidePrivacyState = AppLockUtil.defaultFlag;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.setData(null);
        intent.addCategory("android.intent.category.HOME");
        // Every activity answering MAIN plus HOME, which is the set of home launchers, is compared
        // with packageName by the loop below.
        List<ResolveInfo> infos = AppLockApplication.getInstance().getPackageManager().queryIntentActivities(intent, 0);
        boolean isHome = false;

        for (int j = 0; j < infos.size(); ++j) {
            ResolveInfo item = infos.get(j);
            String temp = item.activityInfo.applicationInfo.packageName;
            if (packageName.equals(temp)) {
                isHome = true;
                break;
            }
        }

        // Reaching a home screen ends any suppression and records that this app left the
        // foreground.
        if (isHome) {
            AppLockManager.lockSuppressed = false;
            AppLockApplication.getInstance().setAppForeground(false);
        }

        // value is 1 only when the activity belongs to this app and its class name ends with
        // none of the listed suffixes. If either name is empty, value is 0.
        int value = !TextUtils.isEmpty(className) && !TextUtils.isEmpty(packageName) && packageName.equals("com.soltavex.applock") && (!className.endsWith("KeyBoard") && !className.endsWith("ChangeIM") && !className.endsWith("AppLockScreen") && !className.endsWith("HideActivity") && !className.endsWith("WidgetSmsActivity") && !className.endsWith("ShareActivity") && !className.endsWith("PrivacyGuidePage") && !className.endsWith("PrivacySpaceSplash") && !className.endsWith("FindPwdActivity") && !className.endsWith("RemindCalculateThemeActivity") && !className.endsWith("HideModeProcessActivity") && !className.endsWith("WhenQuitAppAdsActivity") && !className.endsWith("PrivacyFeature")) ? 1 : 0;

        AppLockApplication application = AppLockApplication.getInstance();
        boolean homeKeyHooked;
        // Reading the flag under the application object's monitor makes a write made under the
        // same monitor visible here.
        synchronized (application) {
            homeKeyHooked = application.hoookHomeKey;
        }
        // One of this app's own activities, with the home key hooked and no bypass, clears the
        // stack instead of locking. For example, a class ending in Main qualifies, while one
        // ending in AppLockScreen gives value 0 and goes on to the lock check.
        if ((value != 0 && !AppLockManager.bypassNext && homeKeyHooked)) {
            Intent clearIntent = new Intent();
            clearIntent.setAction("com.soltavex.applock.ClearActivityStack");
            LocalBroadcastManager.getInstance(AppLockApplication.getInstance()).sendBroadcast(clearIntent);
        } else if (!AppLockManager.lockSuppressed && LockAppDB.getInstance().getLockStyle(packageName) != -1) {
            AppLockScreenManager data = AppLockScreenManager.getInstance();

            // Get the AppLock config info.
            boolean showedAppLock = Preferences.getInstance().isShowedAppLock();
            // The first lock screen shown sets the flag and writes the log line, once.
            if (!showedAppLock) {
                Preferences.getInstance().setIsShowedAppLock(true);
                ErrorLogManager errorLogManager = ErrorLogManager.getInstance();
                TimeFormatBase timeFormat = new TimeFormatBase();
                long currentTimeMillis = System.currentTimeMillis();
                Calendar calendar = timeFormat.calendar;
                calendar.setTimeInMillis(currentTimeMillis);
                // Calendar months are zero-based, which matches indexing month_names directly. For
                // example, March gives index 2.
                int month = calendar.get(Calendar.MONTH);
                calendar.setTimeInMillis(currentTimeMillis);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                Context context = timeFormat.app;
                // The format receives the month name as argument 0 and the day of month as
                // argument 1.
                String monthAndDay = new MessageFormat(context.getString(R.string.month_day_format))
                        .format(new Object[]{context.getResources().getStringArray(R.array.month_names)[month], Integer.valueOf(day)});
                errorLogManager.logError("Vault_APP_Lock", "Vault show keyboard,because " + monthAndDay + " " + packageName + " isOpen!");
            }

            // An empty package name skips the lock screen, even though the first-show log line may
            // already have been written.
            if (!TextUtils.isEmpty(packageName)) {
                // The screen manager is a shared singleton, so these fields are overwritten for
                // each launch before showKeyboard runs.
                data.targetPackage = packageName;
                data.state = 0;
                // Get app name with package name
                Context context = data.application;
                PackageManager packageManager = null;
                ApplicationInfo applicationInfo = null;
                try {
                    packageManager = context.getPackageManager();
                    // If the package is not found, the exception is ignored and applicationInfo
                    // stays null.
                    applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                }
                String s = (String) packageManager.getApplicationLabel(applicationInfo);
                // Show keyboard window.
                data.showKeyboard();
            }
        }

    }

    /**
     * Same double-checked lazy creation as in AppInfoManager, guarded by the volatile instance
     * field.
     */
    public static AppLockManager getInstance() {
        if (instance == null) {
            synchronized (AppLockManager.class) {
                if (instance == null) {
                    instance = new AppLockManager();
                }
            }
        }
        return instance;
    }

    // Handle auto lock logic.
    public final synchronized void checkApp(String packageName, String className) {
        // The method is synchronized on the singleton, so calls made through checkApp run one at a
        // time. Direct calls to the static handleAppLaunch bypass that lock.
        handleAppLaunch(packageName, className);
    }
}
