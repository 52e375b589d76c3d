/*
 * Tests the two push services. A notification message to MyFirebaseMessagingService posts
 * notification 0, which opens KeyBoard. A data message carrying scan makes WorkManager run
 * MyWorker to success. FcmMessagService shows a push that carries an image URL with a drawable in
 * the fcm_image view of notification 1234.
 */
package com.soltavex.applock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.soltavex.AppTest;
import com.soltavex.applock.R;
import com.soltavex.applock.ui.keyboard.KeyBoard;
import com.soltavex.exception.AppLockApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyFirebaseMessagingServiceTest extends AppTest {

    @Test
    public void aMessageOpensTheUnlockScreenAndADataMessageRunsTheWorker() throws Exception {
        AppLockApplication app = AppLockApplication.getInstance();
        // The service is built through Robolectric so it has a context. onMessageReceived is then
        // called directly, as the messaging library would call it.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onMessageReceived(new RemoteMessage("sender", Collections.emptyMap(),
                new RemoteMessage.Notification("title", "Your apps are locked", null)));
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Your apps are locked", shadowOf(notification).getContentText());
        assertEquals(KeyBoard.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // The worker runs on the calling thread; WorkManager's own tasks on one thread of the test.
        ExecutorService tasks = Executors.newSingleThreadExecutor();
        // WorkManager is initialised by the test so that it owns the task executor and can shut it
        // down afterwards.
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(tasks).build());
        // This message carries data only: no notification part, just the scan key.
        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("scan", "1"), null));
        WorkInfo.State state = null;
        // Polls for up to 10 s, idling the main looper each round so WorkManager's main-thread
        // callbacks run, until the work tagged with MyWorker's class name reports SUCCEEDED.
        for (long end = System.currentTimeMillis() + 10000; state != WorkInfo.State.SUCCEEDED && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag(MyWorker.class.getName()).get();
            state = infos.isEmpty() ? null : infos.get(0).getState();
            Thread.sleep(5);
        }
        // The task thread is stopped before the assertion, so a failure does not leave it running.
        tasks.shutdown();
        assertEquals(WorkInfo.State.SUCCEEDED, state);
    }

    @Test
    public void aPushWithAWebImageShowsTheBundledImage() {
        AppLockApplication app = AppLockApplication.getInstance();
        FcmMessagService service = Robolectric.buildService(FcmMessagService.class).create().get();
        // The image URI is a web address, yet the test performs no network fetch before it expects
        // a drawable in the image view.
        service.onMessageReceived(new RemoteMessage("sender", Collections.emptyMap(),
                new RemoteMessage.Notification("title", "body", Uri.parse("https://example.com/offer.png"))));
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1234);
        // The custom content view is inflated into a throwaway parent so that fcm_image can be
        // looked up.
        ImageView image = notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.fcm_image);
        assertNotNull(image.getDrawable());
    }
}
