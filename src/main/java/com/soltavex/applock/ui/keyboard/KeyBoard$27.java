package com.soltavex.applock.ui.keyboard;

import android.view.View;

/**
 * Long press on the delete key: deletes one character every 150 ms while the key is held.
 */
class KeyBoard$27 implements View.OnLongClickListener {
    public final KeyBoard keyBoard;

    public KeyBoard$27(KeyBoard keyboardActivity) {
        this.keyBoard = keyboardActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        new KeyBoard$27$1(this, view).run();
        return false;
    }
}
