/*
 * Tapping the wrong-pattern message hides it and switches the current lock view from the pattern
 * grid to the PIN pad.
 */
package com.soltavex.applock.applock.manager;

import android.view.View;

class PatternRetryClickListener implements View.OnClickListener{
    private final AppLockScreenManager manager;

    PatternRetryClickListener(AppLockScreenManager appLockScreenManager) {
        this.manager = appLockScreenManager;
    }

    public void onClick(View v) {
        manager.messageView.setVisibility(View.GONE);
        manager.setupPinView();
    }
}
