/*
 * Runs the keep-alive service and the reminder alarm end to end against Robolectric shadows, with
 * one package added to LockAppDB before each test. The first test follows onPrivateRegistered to
 * the service it starts and checks the foreground notification. The second fires the next
 * scheduled alarm, waits for notification 21 to be posted from a background thread, and inspects
 * its layout and tap target.
 */
package com.soltavex.applock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.soltavex.AppTest;
import com.soltavex.applock.R;
import com.soltavex.applock.applock.database.LockAppDB;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.ui.keyboard.KeyBoard;
import com.soltavex.exception.AppLockApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The keep-alive notification and the "lock your apps" reminder, both on the channel that the
 * Application creates.
 */
public class ControlServiceTest extends AppTest {
    private final AppLockApplication app = AppLockApplication.getInstance();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Before
    public void lockWhatsApp() {
        LockAppDB.getInstance();
        LockAppDB.addLockedPackage("com.whatsapp");
    }

    @Test
    public void theKeepAliveServicePostsItsNotificationOnTheAppChannel() {
        // The first-page flag is cleared before onPrivateRegistered. The test then expects a
        // started service intent, which it replays through Robolectric's service controller.
        Preferences.getInstance().setShowFirstPage(false);
        app.onPrivateRegistered();
        Intent start = shadowOf(app).getNextStartedService();
        ControlService service = Robolectric.buildService(ControlService.class, start).create().startCommand(0, 1).get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("com.soltavex.applock", notification.getChannelId());
        // The channel must also be registered with NotificationManager, not only named on the
        // notification.
        assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));
        assertEquals(app.getString(R.string.service_notification_title), shadowOf(notification).getContentTitle());
    }

    @Test
    public void theDailyReminderNamesTheFirstCommonAppNotLockedAndOpensTheUnlockScreen() throws Exception {
        // Sending the alarm's PendingIntent directly runs the reminder without waiting for its
        // scheduled time.
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification reminder = null;
        // The reminder is posted off the main thread, so this loop polls every 5 ms for up to 5 s.
        // If the reminder never appears, it stays null and the next assertion throws.
        for (long end = System.currentTimeMillis() + 5000; reminder == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
            reminder = shadowOf(notifications).getNotification(21);
        }
        assertEquals("com.soltavex.applock", reminder.getChannelId());
        View small = reminder.contentView.apply(app, null);
        // The title passes the expected app name to pls_lock_apps. The package locked in setup is
        // not the one named.
        assertEquals(app.getString(R.string.pls_lock_apps, "Facebook"),
                ((TextView) small.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(KeyBoard.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        // the receiver's one-shot Timer ends its thread once the Timer is collected
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("Timer-")); ) {
            // Forcing collection while Timer- threads remain lets the receiver's thread end before
            // the next test. The loop gives up after 5 s without failing.
            System.gc();
            Thread.sleep(10);
        }
    }
}
