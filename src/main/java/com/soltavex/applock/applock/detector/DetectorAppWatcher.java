/*
 * Polls the foreground package every 200 ms on the handler's thread and reports each change to a
 * listener, together with the class name the application currently tracks. The poll runnable
 * reposts itself in a finally block, so polling continues after errors and after a check returns
 * early. On a change it also hides any showing lock keyboard and resets unlock flags when the user
 * leaves this app's own package.
 */
package com.soltavex.applock.applock.detector;

import android.os.Handler;
import android.text.TextUtils;

import com.soltavex.NqUtil;
import com.soltavex.applock.applock.manager.AppLockManager;
import com.soltavex.applock.applock.manager.AppLockScreenManager;
import com.soltavex.applock.config.Preferences;
import com.soltavex.exception.AppLockApplication;

public class DetectorAppWatcher {
    public volatile static DetectorAppWatcher instance;
    public final RunAppDetectionListener runAppDetectionListener;
    public final Handler handler;

    public boolean running = false;
    public String lastPackage = "";
    /**
     * Exceptions from a check are discarded, and the finally block reposts the task so a failing
     * poll does not stop polling.
     */
    public final Runnable pollRunnable = new Runnable() {
        @Override
        public final void run() {
            try {
                checkCurrentApp(DetectorAppWatcher.this);
            } catch (final Exception e) {
            } finally {
                handler.postDelayed(this, 200);
            }
        }
    };

    public DetectorAppWatcher(RunAppDetectionListener listener) {
        this.runAppDetectionListener = listener;
        // The Handler binds to the looper of the thread that constructs the watcher, and polls run
        // there.
        handler = new Handler();
    }

    public static void checkCurrentApp(DetectorAppWatcher appWatcher) {
        // Skips the poll while stopped or before the license agreement is accepted; lastPackage is
        // left unchanged, so the first poll afterwards reports the current app.
        if (!appWatcher.running || !Preferences.getInstance().getSettingLicenseAgree()) {
            return;
        }

        String currPackage = NqUtil.getForegroundPackageName();

        // Fires only for a non-empty package that differs from the last reported one, so staying
        // in one app gives no repeated callbacks.
        if (!TextUtils.isEmpty(currPackage) && !appWatcher.lastPackage.equals(currPackage)) {
            String className;

            AppLockApplication application = AppLockApplication.getInstance();
            synchronized (application) {
                className = application.currentClassName;
            }

            // A foreground change clears the typed input and hides a showing keyboard before the
            // new app is reported.
            if (AppLockScreenManager.keyboardShowing) {
                AppLockScreenManager.getInstance().input = "";
                AppLockScreenManager appLockScreenManager = AppLockScreenManager.getInstance();
                if (appLockScreenManager.state == 0) {
                    appLockScreenManager.dismissKeyboard();
                } else {
                    appLockScreenManager.dismissKeyboard();
                }

                AppLockScreenManager.keyboardShowing = false;
            }

            if (currPackage.equals("com.soltavex.applock")) {
                AppLockApplication.skipNextLock = false;
            }

            // On leaving this app's own package, unless skipNextLock is set, the after-unlock
            // target is cleared, and the bypass flag is also cleared except when moving to one
            // specific package.
            if (appWatcher.lastPackage.equals("com.soltavex.applock")) {
                if (AppLockApplication.skipNextLock) {
                } else {
                    if (!currPackage.equals("com.android.vending")) {
                        AppLockManager.bypassNext = false;
                    }

                    AppLockApplication.getInstance().setAfterUnlock("");
                }
            }

            appWatcher.lastPackage = currPackage;

            appWatcher.runAppDetectionListener.onAppChanged(currPackage, className);
        }
    }
}
