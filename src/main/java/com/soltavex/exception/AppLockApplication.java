package com.soltavex.exception;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.library.ad.InfoConfigManager;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.privacy.ads.AppOpenManager;
import com.soltavex.applock.privacy.ads.nq.NqAdConfigManager;
import com.soltavex.applock.service.ControlService;

/**
 * The Application. It keeps the one instance that onCreate sets, for code that has no Context.
 */
public class AppLockApplication extends Application {
    private static AppLockApplication instance;

    /**
     * Set before the user leaves the app for another one (the store, a share target, the device
     * admin screen), so that coming back does not lock again.
     */
    public static boolean skipNextLock;
    public static boolean adClicked;
    public static AppOpenManager appOpenAd;

    /**
     * The activity in front, as the lock pipeline sees it.
     */
    public String currentClassName;
    public String topActivityName;
    public boolean hoookHomeKey;
    /**
     * The package that was unlocked last; empty once the user left it.
     */
    public String afterUnlock = "";
    public final PackageChangeReceiver packageChangeReceiver = new PackageChangeReceiver();

    public static AppLockApplication getInstance() {
        return instance;
    }

    public static AppLockApplication getContext() {
        return instance;
    }

    public static AppLockApplication getAppContext() {
        return instance;
    }

    public static AppLockApplication a() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NqAdConfigManager.init(this);
        appOpenAd = new AppOpenManager(this);
    }

    /**
     * The first password is set: the keep-alive service starts, if app lock needs it.
     */
    public void onPrivateRegistered() {
        ControlService.startControlService(this);
    }

    public void setAppForeground(boolean foreground) {
        Preferences.getInstance().setAppForeground(foreground);
    }

    public void setAfterUnlock(String packageName) {
        afterUnlock = packageName;
    }

    /**
     * Reloads the ad configuration when an app is installed or removed, since the house ads only
     * show apps that are not installed.
     */
    public static class PackageChangeReceiver extends BroadcastReceiver {
        private boolean registered;

        public synchronized void registerInfoConfigUpdate(Context context) {
            if (registered) {
                return;
            }
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme("package");
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            registered = true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            InfoConfigManager.getInstance().init();
        }
    }
}
