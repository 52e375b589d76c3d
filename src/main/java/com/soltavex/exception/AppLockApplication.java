/*
 * Starts the process-wide parts of the lock app. onCreate stores the instance that the three
 * static getters return, puts CrashHandler in front of the previous default handler, and registers
 * lifecycle callbacks that track live and resumed activities. It then registers the receivers,
 * sets the daily alarm and starts the foreground-app watcher, whose reports reach the lock manager
 * through onAppChanged. The activities list filled by the callbacks is the same list that
 * finishReceiver walks, so every screen created in this process is finished by the clear-stack and
 * finish broadcasts.
 */
package com.soltavex.exception;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Configuration;

import com.library.ad.AdManager;
import com.library.ad.InfoConfigManager;
import com.soltavex.applock.R;
import com.soltavex.applock.applock.detector.DetectorAppWatcher;
import com.soltavex.applock.applock.detector.RunAppDetectionListener;
import com.soltavex.applock.applock.manager.AppLockManager;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.firebase.RemoteConfigmanager;
import com.soltavex.applock.privacy.ads.AppOpenManager;
import com.soltavex.applock.privacy.ads.nq.NqAdConfigManager;
import com.soltavex.applock.receiver.AlarmReceiver;
import com.soltavex.applock.receiver.ScreenOnOffReceiver;
import com.soltavex.applock.service.ControlService;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application. It keeps the one instance that onCreate sets, for code that has no Context,
 * and starts what runs for the whole process: the crash handler, the notification channel, the
 * receivers, the daily reminder alarm, the app watcher of the lock and the remote configuration.
 */
public class AppLockApplication extends Application implements RunAppDetectionListener,
        Configuration.Provider {
    /**
     * Null until onCreate runs. All three static getters return this field unchanged, so a caller
     * that runs before onCreate gets null.
     */
    private static AppLockApplication instance;

    /**
     * Set before the user leaves the app for another one (the store, a share target, the device
     * admin screen), so that coming back does not lock again.
     */
    public static boolean skipNextLock;
    public static boolean adClicked;
    /**
     * Built once in onCreate, after NqAdConfigManager.init has run.
     */
    public static AppOpenManager appOpenAd;

    /**
     * The activity in front, as the lock pipeline sees it.
     */
    public String currentClassName;
    /**
     * Written together with currentClassName while holding the application's lock, so a reader
     * that takes the same lock sees both with the same value.
     */
    public String topActivityName;
    public boolean hoookHomeKey;
    /**
     * The package that was unlocked last; empty once the user left it.
     */
    public String afterUnlock = "";
    /**
     * onCreate does not register this receiver. Someone must call registerInfoConfigUpdate with a
     * Context, and calls after the first one do nothing.
     */
    public final PackageChangeReceiver packageChangeReceiver = new PackageChangeReceiver();
    /**
     * The app's screens that are alive; the ClearActivityStack and FINISH_EVENT broadcasts finish
     * them.
     */
    public final List<Activity> activities = new ArrayList<>();
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The loop walks a copy because finishing leads to onActivityDestroyed, which removes
            // the activity from the live list. The copy keeps that removal from changing the list
            // while it is being iterated.
            for (Activity activity : new ArrayList<>(activities)) {
                activity.finish();
            }
        }
    };

    public static AppLockApplication getInstance() {
        return instance;
    }

    public static AppLockApplication getContext() {
        return instance;
    }

    public static AppLockApplication getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything the later steps reach through getInstance already gets this
        // instance.
        instance = this;
        // Uncaught exceptions are recorded, then passed on to the handler that was there.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The identity check means defaultHandler is never CrashHandler itself, even if this code
        // runs twice in one process.
        if (handler != CrashHandler.getInstance()) {
            CrashHandler.getInstance().defaultHandler = handler;
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
        }
        NqAdConfigManager.init(this);
        appOpenAd = new AppOpenManager(this);
        // Creating a channel again with the same id updates its name and does not add a second
        // channel, so running this on every start does no harm.
        getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                "com.soltavex.applock", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));

        registerActivityLifecycleCallbacks(new AdManager.ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            /**
             * The screen in front is the class name that the lock pipeline sees for this app.
             */
            @Override
            public void onActivityResumed(Activity activity) {
                // Locks the application object, so readers of the two names must lock the same
                // object to see them change together.
                synchronized (AppLockApplication.this) {
                    currentClassName = activity.getClass().getName();
                    topActivityName = currentClassName;
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
        // Both action names reach finishReceiver only through LocalBroadcastManager, so only
        // senders inside this process can trigger them.
        IntentFilter clearStack = new IntentFilter("com.netqin.ps.ClearActivityStack");
        clearStack.addAction("com.soltavex.applock.ClearActivityStack");
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, clearStack);
        // This receiver is registered with the system, not locally, and NOT_EXPORTED means other
        // apps' broadcasts of FINISH_EVENT are not delivered to it.
        registerReceiver(finishReceiver, new IntentFilter("com.netqin.ps.FINISH_EVENT"), Context.RECEIVER_NOT_EXPORTED);
        // Screen on and off broadcasts are delivered only to receivers registered at runtime, so
        // this registration has to happen in code.
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screen.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(new ScreenOnOffReceiver(), screen, Context.RECEIVER_NOT_EXPORTED);

        // With the same intent and request code 0, getBroadcast returns the same PendingIntent,
        // and setting it again replaces the earlier alarm instead of adding one. Each process
        // start therefore moves the first reminder to a day from now. RTC does not wake a sleeping
        // device, so the broadcast waits until the device is awake.
        Intent regular = new Intent("android.intent.action.REGULAR").setClass(this, AlarmReceiver.class);
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY,
                PendingIntent.getBroadcast(this, 0, regular, PendingIntent.FLAG_IMMUTABLE));

        // The watcher polls the app in front every 200 ms on the main looper.
        DetectorAppWatcher.instance = new DetectorAppWatcher(this);
        DetectorAppWatcher.instance.running = true;
        DetectorAppWatcher.instance.handler.post(DetectorAppWatcher.instance.pollRunnable);
        RemoteConfigmanager.fetchRemoteConfig();
    }

    /**
     * The watcher saw another app come to the front: the lock decides whether it asks for the code.
     */
    @Override
    public void onAppChanged(String runningAppName, String className) {
        // Only forwards the package and class reported by the watcher; this instance keeps none of
        // it.
        AppLockManager.getInstance().checkApp(runningAppName, className);
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // WorkManager takes its configuration from here when it initialises from this provider;
        // the builder adds no settings to the defaults.
        return new Configuration.Builder().build();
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
        // The package name is stored as given; there is no null check, so passing null replaces
        // the empty default.
        afterUnlock = packageName;
    }

    /**
     * Reloads the ad configuration when an app is installed or removed, since the house ads only
     * show apps that are not installed.
     */
    public static class PackageChangeReceiver extends BroadcastReceiver {
        /**
         * Records whether registration happened, so the receiver is registered with the Context at
         * most once.
         */
        private boolean registered;

        /**
         * Synchronized so two threads cannot both pass the check and register the receiver twice.
         */
        public synchronized void registerInfoConfigUpdate(Context context) {
            if (registered) {
                return;
            }
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a package: data URI, and an intent filter without this
            // scheme would match none of them.
            filter.addDataScheme("package");
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            registered = true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs for every add and remove, including the remove-then-add pair that an app update
            // sends, so one update reloads twice.
            InfoConfigManager.getInstance().init();
        }
    }
}
