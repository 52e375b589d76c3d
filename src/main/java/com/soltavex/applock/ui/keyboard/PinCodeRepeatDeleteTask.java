/*
 * Runnable for a held delete key: each run removes one character and refreshes the hint, and it
 * reposts every 150 ms while pressed, so a one-second hold removes six more.
 */
package com.soltavex.applock.ui.keyboard;

import android.view.View;

class PinCodeRepeatDeleteTask implements Runnable {
    private final View view;
    private final PinCodeActivity activity;

    PinCodeRepeatDeleteTask(PinCodeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void run() {
        PinCodeActivity.deleteLastChar(this.activity);
        PinCodeActivity.updateShortHint(this.activity);
        // keep deleting while the key is held down
        if (this.view.isPressed()) {
            this.view.getHandler().postDelayed(this, 150L);
        }

    }
}
