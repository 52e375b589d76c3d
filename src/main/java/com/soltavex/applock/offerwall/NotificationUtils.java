/*
 * Shows or hides the app icon view inside a notification's RemoteViews. The image comes from a
 * static map of keys to drawable resource IDs.
 */
package com.soltavex.applock.offerwall;

import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.collection.ArrayMap;

import com.soltavex.applock.R;

public class NotificationUtils {
    /**
     * Any non-empty key passed to updateIcon must be registered here first. A missing key yields
     * null, which cannot unbox to the int resource ID.
     */
    public static final ArrayMap<String, Integer> imageResourceMap = new ArrayMap<>();

    public static void updateIcon(final RemoteViews remoteViews, final String s) {
        if (TextUtils.isEmpty(s)) {
            // View.GONE, so the hidden view also takes no layout space.
            remoteViews.setInt(R.id.notify_app_icon, "setVisibility", View.GONE);
        }
        else {
            remoteViews.setInt(R.id.notify_app_icon, "setVisibility", View.VISIBLE);
            remoteViews.setImageViewResource(R.id.notify_app_icon, NotificationUtils.imageResourceMap.get(s));
        }
    }
}
