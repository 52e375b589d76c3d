/*
 * Handles the contacts button in pattern mode. It hides the button and the message view, loads the
 * PIN hint text into the hidden message, then switches the current view to the PIN pad.
 */
package com.soltavex.applock.applock.manager;

import android.view.View;

import com.soltavex.applock.R;

class ContactsRecoveryClickListener implements View.OnClickListener {
    private final AppLockScreenManager manager;

    ContactsRecoveryClickListener(AppLockScreenManager appLockScreenManager) {
        this.manager = appLockScreenManager;
    }

    public void onClick(View v) {
        // createLockView attaches this listener only when contactsButton is non-null.
        manager.contactsButton.setVisibility(View.GONE);
        if (manager.messageView != null) {
            manager.messageView.setVisibility(View.GONE);
            manager.messageView.setText(manager.application.getString(R.string.unlock_with_pin_hint));
        }
        manager.setupPinView();
    }
}
