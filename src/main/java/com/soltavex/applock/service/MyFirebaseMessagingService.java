/*
 * Handles Firebase messages in two independent steps, and one message can trigger both. Any data
 * payload enqueues a one-time MyWorker job through WorkManager. Any notification payload is posted
 * as a standard notification with the default notification sound that opens KeyBoard when tapped.
 * New tokens are ignored.
 */
package com.soltavex.applock.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.soltavex.applock.firebase.NotificationChannels;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.soltavex.applock.R;
import com.soltavex.applock.ui.keyboard.KeyBoard;

import java.util.Objects;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onNewToken(String str) {
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getFrom();
        if (remoteMessage.getData().size() > 0) {
            Objects.toString(remoteMessage.getData());
            // Work is queued whatever the data contains, and nothing from the payload is passed to
            // the worker.
            WorkManager.getInstance(this).beginWith(new OneTimeWorkRequest.Builder(MyWorker.class).build()).enqueue();
        }
        if (remoteMessage.getNotification() != null) {
            remoteMessage.getNotification().getBody();
            String body = remoteMessage.getNotification().getBody();
            Intent intent = new Intent(this, KeyBoard.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            // The localized channel name string also serves as the channel id for the builder. The
            // same string is passed to NotificationChannels.create.
            String string = getString(R.string.notification_channel_name);
            Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder number = new NotificationCompat.Builder(this, string).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(getString(R.string.push_notification_title)).setContentText(body).setAutoCancel(true).setSound(defaultUri).setNumber(0);
            number.setContentIntent(activity);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager.createNotificationChannel(NotificationChannels.create(string));
            }
            // The fixed id 0 makes each new push replace the previous one instead of stacking.
            notificationManager.notify(0, number.build());
        }
    }
}
