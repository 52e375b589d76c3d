package com.soltavex.applock.privacy.ads;

import android.os.Handler;
import android.view.View;

import com.soltavex.applock.R;
import com.soltavex.applock.config.Preferences;

public class FacebookClickEventCompat {
    /**
     * Disables the view for the configured delay and then enables it again. A null view is
     * ignored.
     */
    public static void apply(final View view) {
        if (view == null) return;

        Handler handler = view.getHandler();
        if (handler != null) {
            // Removes this view's re-enable left from an earlier call; the handler is the window's,
            // and the other views' posts stay. There is no handler while the view is detached.
            handler.removeCallbacks((Runnable) view.getTag(R.id.ad_click_enabler));
        }

        view.setEnabled(false);
        Runnable enabler = new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        };
        view.setTag(R.id.ad_click_enabler, enabler);
        view.postDelayed(enabler, Preferences.getInstance().getDelayAdClickTime());
    }
}
