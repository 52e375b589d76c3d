/*
 * Keeps a control service running once the first page has been passed. On Android 8.0 and later it
 * promotes the service to the foreground with an ongoing notification when there is something to
 * guard. A weak static reference records the live instance so startControlService does not start a
 * second one. onDestroy clears that reference and at once asks for a restart, and START_STICKY
 * lets the system recreate the service.
 */
package com.soltavex.applock.service;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.soltavex.applock.R;
import com.soltavex.applock.applock.database.LockAppDB;
import com.soltavex.applock.applock.manager.AppLockUtil;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.db.ContactsDB;
import com.soltavex.applock.offerwall.NotificationUtils;

import java.lang.ref.WeakReference;

public class ControlService extends Service {
    public static WeakReference serviceRef;

    /**
     * Returns true on API 26+ when either condition holds: at least one locked app together with
     * usage-stats permission, or at least one private contact. For example, two locked apps with
     * no permission and zero private contacts gives false.
     */
    public static boolean needsForegroundService() {
        boolean needed = true;
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        int i = AppLockUtil.defaultFlag;
        if ((LockAppDB.getInstance().getLockedAppCount() <= 0 || !AppLockUtil.hasUsageStatsPermission()) && ContactsDB.getInstance().getPrivateContactCount() <= 0) {
            needed = false;
        }
        return needed;
    }

    public static void startControlService(Context context) {
        if (!Preferences.getInstance().getShowFirstPage()) {
            WeakReference weakReference = serviceRef;
            ControlService controlService = weakReference == null ? null : (ControlService) weakReference.get();
            if (controlService == null) {
                Intent intent = new Intent();
                intent.setClass(context, ControlService.class);
                try {
                    // Below API 26 a plain start is used. From 26 on, the service starts only when
                    // it needs the foreground and the overlay op mode is nonzero. The extra forces
                    // the notification so that startForeground follows startForegroundService, as
                    // the platform requires.
                    if (Build.VERSION.SDK_INT < 26) {
                        context.startService(intent);
                    } else if (needsForegroundService() && AppLockUtil.getOverlayOpMode() != 0) {
                        intent.putExtra("keyForceForeground", true);
                        context.startForegroundService(intent);
                    }
                } catch (ForegroundServiceStartNotAllowedException e) {
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public final void showForegroundNotification(boolean force) {
        if (force || (needsForegroundService() && AppLockUtil.getOverlayOpMode() != 0)) {
            ArrayMap channelMap = NotificationUtils.imageResourceMap;
            // The notification id is the class name's hash code, so it stays the same across
            // restarts.
            startForeground(getClass().getName().hashCode(), new NotificationCompat.Builder(this, "com.soltavex.applock").setPriority(NotificationCompat.PRIORITY_DEFAULT).setContentTitle(getResources().getString(R.string.service_notification_title)).setSmallIcon(R.drawable.icon_notify).setOngoing(true).build());
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        if (!Preferences.getInstance(this).getShowFirstPage()) {
            showForegroundNotification(false);
            serviceRef = new WeakReference(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        serviceRef = null;
        startControlService(getApplicationContext());
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        super.onStartCommand(intent, i, i2);
        showForegroundNotification(intent != null && intent.getBooleanExtra("keyForceForeground", false));
        return Service.START_STICKY;
    }
}
