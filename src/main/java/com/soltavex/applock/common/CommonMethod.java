/*
 * Posts a reminder notification for popular apps the user has not yet locked, and answers two
 * app-wide yes/no questions about license consent and ad eligibility. RegularTimerTask is an inner
 * class, so it needs an enclosing CommonMethod instance, and it is built to be scheduled on a
 * Timer. On each run it reads the locked package list from LockAppDB and picks one missing app. It
 * then fills the same text and icon into a small and a big custom layout and posts them under a
 * fixed notification id. The static helpers only read Preferences and Value and keep no state of
 * their own.
 */
package com.soltavex.applock.common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.soltavex.NqUtil;
import com.soltavex.Value;
import com.soltavex.applock.R;
import com.soltavex.applock.applock.database.LockAppDB;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.offerwall.NotificationUtils;
import com.soltavex.applock.ui.keyboard.KeyBoard;
import com.soltavex.exception.AppLockApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimerTask;

public class CommonMethod {
    public class RegularTimerTask extends TimerTask {
        @Override
        public final void run() {
            Context context = AppLockApplication.getInstance().getApplicationContext();
            Intent mainIsnt = new Intent();
            mainIsnt.setClass(context, KeyBoard.class);
            // Tapping the notification opens the KeyBoard activity; FLAG_IMMUTABLE is required for
            // PendingIntents on recent Android versions.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 21, mainIsnt, PendingIntent.FLAG_IMMUTABLE);
            LockAppDB.getInstance();

            ArrayList<String> packageList = LockAppDB.getLockedPackages();
            String title = null;
            // The checks run in a fixed order and the first app that is not locked wins; for
            // example, if WhatsApp is locked but Facebook is not, the title becomes "Facebook".
            if (!packageList.contains("com.whatsapp")) {
                title = "WhatsApp";
            } else if (!packageList.contains("com.facebook.katana")) {
                title = "Facebook";
            } else if (!packageList.contains("com.facebook.orca")) {
                title = "Facebook Messengers";
            } else if (!packageList.contains("com.twitter.android")) {
                title = "Twitter";
            } else if (!packageList.contains("com.google.android.gm")) {
                title = "Gmail";
            } else if (!packageList.contains("com.tencent.mm")) {
                title = "WeChat";
            } else if (!packageList.contains("com.tencent.mobileqq")) {
                title = "QQ";
            }
            // If all seven apps are already locked, title stays null, isEmpty treats null as
            // empty, and nothing is posted.
            if (!TextUtils.isEmpty(title)) {
                title = context.getString(R.string.pls_lock_apps, title);
                ArrayMap map = NotificationUtils.imageResourceMap;
                String titleTag = null;
                Context context2 = AppLockApplication.getInstance();
                // The first imageResourceMap key found inside the formatted title, in the map's
                // iteration order, becomes the icon tag; if no key matches, titleTag stays null.
                Iterator it = NotificationUtils.imageResourceMap.keySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    String tag = (String) it.next();
                    if (title.contains(tag)) {
                        titleTag = tag;
                        break;
                    }
                }

                String tempStr = title;
                // The matched tag is cut from the displayed text, and the same tag is handed to
                // updateIcon for both layouts.
                if (!TextUtils.isEmpty(titleTag)) {
                    tempStr = title.replace(titleTag, "");
                }
                RemoteViews smallViews = new RemoteViews(context2.getPackageName(), R.layout.notification_small_msg);
                smallViews.setTextViewText(R.id.tv_title, tempStr);
                NotificationUtils.updateIcon(smallViews, titleTag);

                RemoteViews bigView = new RemoteViews(context2.getPackageName(), R.layout.notification_big_msg);
                bigView.setTextViewText(R.id.tv_title, tempStr);
                NotificationUtils.updateIcon(bigView, titleTag);

                // setAutoCancel removes the notification once it is tapped.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context2, "com.soltavex.applock").setPriority(NotificationCompat.PRIORITY_DEFAULT).setSmallIcon(R.drawable.icon_notify).setTicker(tempStr).setCustomContentView(smallViews).setCustomBigContentView(bigView).setContentIntent(contentIntent).setNumber(0).setAutoCancel(true);
                // Because the id is always 21, a later run replaces the earlier notification
                // instead of adding a second one.
                NotificationManagerCompat.from(context2).notify(21, builder.build());
            }
        }
    }

    public static boolean ready = false;

    public static boolean isLicenseAgreed() {
        return Preferences.getInstance().getSettingLicenseAgree();
    }

    public static boolean isAdRestrictedRegion() {
        String appId;
        if (Value.logEnabled) {
            AppLockApplication.getInstance();
            byte[] decodeTable = NqUtil.base64DecodeTable;
            appId = "";
        } else {
            appId = Value.appId;
        }
        // Returns true when the app id starts with any listed prefix, or when the
        // isBookmarkFbAdImgClick preference is false.
        return appId.startsWith("417") || appId.startsWith("634") || appId.startsWith("368") || appId.startsWith("432") || appId.startsWith("605") || appId.startsWith("619") || appId.startsWith("645") || appId.startsWith("629") || appId.startsWith("630") || !Preferences.getInstance().isBookmarkFbAdImgClick();
    }
}
