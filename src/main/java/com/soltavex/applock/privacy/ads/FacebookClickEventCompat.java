package com.soltavex.applock.privacy.ads;

import android.os.Handler;
import android.view.View;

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
            // Removes messages with what 0 from the view's handler. There is no handler while the
            // view is detached.
            handler.removeMessages(0);
        }

        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, Preferences.getInstance().getDelayAdClickTime());
    }
}
