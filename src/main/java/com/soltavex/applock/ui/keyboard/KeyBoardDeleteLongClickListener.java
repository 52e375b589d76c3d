/*
 * Long-press listener for the delete key that starts a KeyBoardRepeatDeleteTask on the pressed
 * view.
 */
package com.soltavex.applock.ui.keyboard;

import android.view.View;

/**
 * Long press on the delete key: deletes one character every 150 ms while the key is held.
 */
class KeyBoardDeleteLongClickListener implements View.OnLongClickListener {
    public final KeyBoard keyBoard;

    public KeyBoardDeleteLongClickListener(KeyBoard keyboardActivity) {
        this.keyBoard = keyboardActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // run is called directly, so one character is deleted at once; returning false leaves the
        // long press unconsumed by this listener.
        new KeyBoardRepeatDeleteTask(this, view).run();
        return false;
    }
}
