package com.library.ad.strategy.request.admob;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.library.ad.AdLibraryContext;

/**
 * Helpers for registering receivers with LocalBroadcastManager, which delivers only within this
 * process. The ACTION_ constants name the actions.
 */
public class AdmobUtil {
    public static final String ACTION_CLICK = "action_click";
    public static final String ACTION_CLOSE = "action_close";
    public static final String ACTION_SHOW = "action_show";
    public static final String CONTENT = "content";

    public static void registerReceiver(BroadcastReceiver broadcastReceiver, String... action){
        LocalBroadcastManager localBroadcastManager
                = LocalBroadcastManager.getInstance(AdLibraryContext.getInstance());
        IntentFilter intentFilter = new IntentFilter();
        // All actions share one filter, so the receiver gets any of them. With no actions it is
        // registered but matches nothing.
        for (String s : action) {
            intentFilter.addAction(s);
        }
        localBroadcastManager.registerReceiver(broadcastReceiver,intentFilter);
    }

    public static void unregisterReceiver(BroadcastReceiver broadcastReceiver){
        // Removes the receiver from every action it was registered for.
        LocalBroadcastManager.getInstance(AdLibraryContext.getInstance()).unregisterReceiver(broadcastReceiver);
    }

}
