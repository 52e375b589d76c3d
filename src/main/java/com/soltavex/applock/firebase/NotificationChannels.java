/*
 * Builds NotificationChannel objects that use one string as both the id and the user-visible name,
 * at default importance, and can attach a description. Nothing here registers a channel, so the
 * caller must still pass the result to NotificationManager.createNotificationChannel.
 */
package com.soltavex.applock.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Makes the notification channels that the push messages are posted to.
 */
public class NotificationChannels {
    public static NotificationChannel create(String name, String description) {
        NotificationChannel channel = create(name);
        channel.setDescription(description);
        return channel;
    }

    public static NotificationChannel createFcmScan() {
        return create("APPLOCK_FCM_SCAN");
    }

    public static void describeByName(NotificationChannel channel) {
        channel.setDescription(channel.getName().toString());
    }

    /**
     * NotificationChannel exists only from API 26, so these calls need that level.
     */
    public static NotificationChannel create(String id) {
        return new NotificationChannel(id, id, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
