/*
 * Handles a tap on the forgot text shown after five wrong patterns: hides the forgot panel, the
 * contacts button and the message, then switches to the PIN pad.
 */
package com.soltavex.applock.applock.manager;

import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener{
    private final AppLockScreenManager manager;

    ForgotPasswordClickListener(AppLockScreenManager appLockScreenManager) {
        this.manager = appLockScreenManager;
    }

    public void onClick(View v) {
        // Relies on the forgotView set by the same createLockView call that attached this
        // listener.
        manager.forgotView.setVisibility(View.GONE);
        if (manager.contactsButton != null)
            manager.contactsButton.setVisibility(View.GONE);
        if (manager.messageView != null)
            manager.messageView.setVisibility(View.GONE);

        manager.setupPinView();
    }
}
