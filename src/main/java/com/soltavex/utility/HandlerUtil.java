/*
 * Holds one Handler bound to the main looper, so any work posted to it runs on the UI thread.
 */
package com.soltavex.utility;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
}
