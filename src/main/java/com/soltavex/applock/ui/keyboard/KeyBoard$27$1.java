package com.soltavex.applock.ui.keyboard;

import android.view.View;

class KeyBoard$27$1 implements Runnable {
    public final KeyBoard$27 owner;
    public final View view;

    public KeyBoard$27$1(KeyBoard$27 keyboardactivity, View view) {
        this.owner = keyboardactivity;
        this.view = view;
    }

    @Override
    public final void run() {
        KeyBoard.deleteLastChar(this.owner.keyBoard);
        KeyBoard.refreshHint(this.owner.keyBoard);
        // Keep repeating while the key is held down
        if (this.view.isPressed()) {
            // Re-posts every 150 ms, so a held key deletes about six or seven characters per
            // second.
            this.view.getHandler().postDelayed(this, 150L);
        }
    }
}
