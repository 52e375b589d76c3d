/*
 * Repeats backspace while a key is held. Each run deletes one character and refreshes the
 * short-input hint, then reposts itself after 150 ms while the view is still pressed, so releasing
 * the key ends the loop.
 */
package com.soltavex.applock.applock.manager;

import android.view.View;

class LongPressDeleteRunnable implements Runnable {
    private final AppLockScreenManager owner;
    private final View view;

    LongPressDeleteRunnable(AppLockScreenManager owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    public void run() {
        AppLockScreenManager.deleteLastDigit(owner);
        owner.updateShortInputHint();

        if (view.isPressed()) {
            view.getHandler().postDelayed(this, 150);
        }
    }
}
