package com.google.firebase.heartbeatinfo;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Helpers that the release build outlined from the app's own code: the notification channels of
 * the unlock screen and of the push messages.
 */
public class c {
    public static NotificationChannel e(String name, String description) {
        NotificationChannel channel = D(name);
        channel.setDescription(description);
        return channel;
    }

    public static NotificationChannel b() {
        return D("APPLOCK_FCM_SCAN");
    }

    public static void x(NotificationChannel channel) {
        channel.setDescription(channel.getName().toString());
    }

    public static NotificationChannel D(String id) {
        return new NotificationChannel(id, id, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
