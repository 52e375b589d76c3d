package com.soltavex.exception;

import android.app.Application;
import android.content.Context;

import com.soltavex.applock.privacy.ads.nq.NqAdConfigManager;

/**
 * The Application. It keeps the one instance that onCreate sets, for code that has no Context.
 */
public class AppLockApplication extends Application {
    private static AppLockApplication instance;

    public static AppLockApplication getInstance() {
        return instance;
    }

    public static AppLockApplication getContext() {
        return instance;
    }

    public static AppLockApplication getAppContext() {
        return instance;
    }

    public static Context a() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NqAdConfigManager.init(this);
    }
}
