/*
 * Turns each Firebase message that carries a notification payload into a custom notification built
 * from the notification_fcm layout. It fills in the title, image and body, and a tap opens
 * KeyBoard in a fresh task. Messages without that payload go straight to the base handler. On
 * Android 8.0 and later the channel is created before posting. The fixed id 1234 makes each new
 * message replace the previous one.
 */
package com.soltavex.applock.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.URLUtil;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.soltavex.applock.firebase.NotificationChannels;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.soltavex.applock.R;
import com.soltavex.applock.ui.keyboard.KeyBoard;

public class FcmMessagService extends FirebaseMessagingService {
    @Override
    public final void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages carry no notification payload
        if (remoteMessage.getNotification() == null) {
            super.onMessageReceived(remoteMessage);
            return;
        }
        Context applicationContext = getApplicationContext();
        RemoteViews remoteViews = new RemoteViews(applicationContext.getPackageName(), R.layout.notification_fcm);
        if (remoteMessage.getNotification().getTitle() == null) {
            remoteViews.setTextViewText(R.id.fcm_title, "");
        } else {
            remoteViews.setTextViewText(R.id.fcm_title, remoteMessage.getNotification().getTitle());
        }
        // With no image URL, or a web one that remote views cannot fetch, the bundled image resource
        // is shown instead.
        if (remoteMessage.getNotification().getImageUrl() == null
                || URLUtil.isNetworkUrl(remoteMessage.getNotification().getImageUrl().toString())) {
            remoteViews.setImageViewResource(R.id.fcm_image, R.mipmap.ic_launcher);
        } else {
            remoteViews.setImageViewUri(R.id.fcm_image, remoteMessage.getNotification().getImageUrl());
        }
        remoteViews.setTextViewText(R.id.fcm_body, remoteMessage.getNotification().getBody());
        if (Build.VERSION.SDK_INT >= 26) {
            // The channel is built and described by the NotificationChannels helpers and then
            // registered. Registering an existing channel id again does not create a duplicate.
            NotificationChannel b = NotificationChannels.createFcmScan();
            NotificationChannels.describeByName(b);
            ((NotificationManager) getSystemService(NotificationManager.class)).createNotificationChannel(b);
        }
        Intent intent = new Intent(this, KeyBoard.class);
        // NEW_TASK is needed because the activity is started from a service context. CLEAR_TASK
        // removes any existing task so KeyBoard starts at its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE is required for pending intents on Android 12 and later. Request code 0
        // means repeated notifications reuse the same pending intent.
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder autoCancel = new NotificationCompat.Builder(this, "APPLOCK_FCM_SCAN").setSmallIcon(R.mipmap.ic_launcher).setContent(remoteViews).setContentIntent(activity).setNumber(0).setAutoCancel(true);
        NotificationManagerCompat.from(this).notify(1234, autoCancel.build());
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public final void onMessageSent(String str) {
        super.onMessageSent(str);
    }

    @Override
    public final void onNewToken(String str) {
        super.onNewToken(str);
    }

    @Override
    public final void onSendError(String str, Exception exc) {
        super.onSendError(str, exc);
    }
}
