package com.soltavex.applock.offerwall;

import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.collection.ArrayMap;

public class NotificationUtils {
    public static final ArrayMap<String, Integer> imageResourceMap = new ArrayMap<>();

    /**
     * A null or empty key hides the icon. Any other key shows the icon with its mapped resource.
     */
    public static void updateIcon(final RemoteViews remoteViews, final String s) {
        if (TextUtils.isEmpty(s)) {
            // 8 is View.GONE, so the hidden view also takes no layout space.
            remoteViews.setInt(2131296563, "setVisibility", 8);
        }
        else {
            // 0 is View.VISIBLE.
            remoteViews.setInt(2131296563, "setVisibility", 0);
            // s must be a key of imageResourceMap. A missing key gives null, and unboxing it
            // throws NullPointerException.
            remoteViews.setImageViewResource(2131296563, (int)NotificationUtils.imageResourceMap.get((Object)s));
        }
    }
}
