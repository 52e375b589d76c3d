/*
 * Keeps a list of listeners per Activity in a static WeakHashMap guarded by the class lock. The
 * first register for an Activity also adds an application-wide lifecycle callback. When that
 * Activity is destroyed, the callback removes itself, takes the Activity's list out of the map and
 * calls each listener's onDestroy. An Activity that registers again afterwards gets a fresh list
 * and a fresh callback.
 */
package com.library.ad.lifecycle;

import android.app.Activity;

import com.library.ad.AdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Calls onDestroy on the listeners of an Activity when it is destroyed.
 */
public class LifecycleManager {
    private static final Map<Activity, List<LifecycleListener>> LISTENERS = new WeakHashMap<>();

    /**
     * Registers the listener for the Activity.
     */
    public static synchronized void register(final Activity activity, LifecycleListener listener) {
        List<LifecycleListener> listeners = LISTENERS.get(activity);
        if (listeners == null) {
            listeners = new ArrayList<>();
            LISTENERS.put(activity, listeners);
            activity.getApplication().registerActivityLifecycleCallbacks(new AdManager.ActivityLifecycleAdapter() {
                @Override
                public void onActivityDestroyed(Activity destroyed) {
                    // The callback hears about every Activity in the app, so only the one it was
                    // made for may act.
                    if (destroyed == activity) {
                        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                        List<LifecycleListener> gone;
                        synchronized (LifecycleManager.class) {
                            gone = LISTENERS.remove(activity);
                        }
                        // Listeners are called outside the lock and on a copy, so their calls back
                        // into this class cannot alter the loop.
                        for (LifecycleListener item : new ArrayList<>(gone)) {
                            item.onDestroy();
                        }
                    }
                }
            });
        }
        // A listener registered twice is kept once, so its onDestroy runs once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Unregisters the listener; a null Activity has none.
     */
    public static synchronized void unregister(Activity activity, LifecycleListener listener) {
        List<LifecycleListener> listeners = activity == null ? null : LISTENERS.get(activity);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }
}
