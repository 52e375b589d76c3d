/*
 * Static helpers shared by the ad library. They cover debug and error logging under one tag, a
 * connectivity check, and posting work to the main thread.
 */
package com.library.ad.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.library.ad.AdLibraryContext;

/**
 * Logging and small helpers of the ad library.
 */
public class AdUtil {
    private static final String TAG = "AdLibrary";

    /**
     * A place id that turns its ads off: requests for it refuse to load.
     */
    public static final String CANCELID = "-1";

    /**
     * Debug logs are written only while this is true. It starts false, and error logs ignore it.
     */
    public static boolean sShowLog;

    /**
     * Bound to the main looper when the class loads, so post can be called from any thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void log(Object... args) {
        if (sShowLog) {
            // The arguments are joined with single spaces, each through its string form.
            Log.d(TAG, TextUtils.join(" ", args));
        }
    }

    public static void error(Object... args) {
        Log.e(TAG, TextUtils.join(" ", args));
    }

    public static boolean isNetworkAvailable() {
        Context context = AdLibraryContext.getInstance();
        // Before the library context is set, the network counts as unavailable.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, which counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * Runs the task on the main thread, after what is already queued there.
     */
    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
