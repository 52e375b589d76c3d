/*
 * Records the screen power state in the shared ScreenOnOffHelper singleton and, when the screen
 * turns off, works out whether this app was in the foreground. Nothing happens while the
 * first-page flag in Preferences is still set. Foreground detection prefers the package name from
 * NqUtil when usage-stats permission is granted and that name is non-empty; otherwise it falls
 * back to the TrackedActivity counters.
 */
package com.soltavex.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.soltavex.NqUtil;
import com.soltavex.applock.applock.manager.AppLockUtil;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.privacy.adapter.ScreenOnOffHelper;
import com.soltavex.applock.ui.keyboard.KeyBoard;
import com.soltavex.exception.AppLockApplication;
import com.soltavex.tracker.TrackedActivity;

public class ScreenOnOffReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean recentlyActive;
        if (!Preferences.getInstance().getShowFirstPage()) {
            ScreenOnOffHelper instance = ScreenOnOffHelper.getInstance();
            // getAction is not null-checked, so every intent delivered here must carry an action.
            String action = intent.getAction();
            if (action.equals("android.intent.action.SCREEN_ON")) {
                instance.screenOn = true;
            } else if (action.equals("android.intent.action.SCREEN_OFF")) {
                instance.screenOn = false;
                Context appContext = AppLockApplication.getAppContext();
                boolean inForeground = false;
                if (!instance.screenOn) {
                    byte[] decodeTable = NqUtil.base64DecodeTable;
                    // Determine whether this app is currently in the foreground
                    if (appContext != null) {
                        // Without usage-stats permission the foreground package cannot be queried,
                        // so the app's own activity bookkeeping decides.
                        if (!AppLockUtil.hasUsageStatsPermission()) {
                            // Counts as foreground if any tracked activity is active or the app
                            // went to the background under 5000 ms ago. For example,
                            // backgroundSince 3 s before screen-off gives 3000 < 5000, so true.
                            if (TrackedActivity.activeCount > 0 || System.currentTimeMillis() - TrackedActivity.backgroundSince < 5000) {
                                recentlyActive = true;
                            } else {
                                recentlyActive = false;
                            }
                            inForeground = recentlyActive;
                        } else if (!TextUtils.isEmpty(NqUtil.getForegroundPackageName())) {
                            // A non-empty foreground package name is compared with this app's own
                            // package name.
                            inForeground = NqUtil.getForegroundPackageName().equals(appContext.getPackageName());
                        } else {
                            // An empty package name falls back to the same activity-counter test
                            // used without permission.
                            if (TrackedActivity.activeCount > 0 || System.currentTimeMillis() - TrackedActivity.backgroundSince < 5000) {
                                recentlyActive = true;
                            } else {
                                recentlyActive = false;
                            }
                            inForeground = recentlyActive;
                        }
                    }
                    if (inForeground) {
                        String name = KeyBoard.class.getName();
                        String topActivityName = AppLockApplication.getAppContext().topActivityName;
                        if (!TextUtils.isEmpty(topActivityName)) {
                            name.contains(topActivityName);
                        }
                    }
                }
            }
        }
    }
}
