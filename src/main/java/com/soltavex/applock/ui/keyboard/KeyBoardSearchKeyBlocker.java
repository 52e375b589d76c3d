/*
 * Key listener that a dialog checks before its own key handling. Only the key code is read, not
 * the action, so both the down and up events of the search key are taken.
 */
package com.soltavex.applock.ui.keyboard;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyBoardSearchKeyBlocker implements DialogInterface.OnKeyListener {
    KeyBoardSearchKeyBlocker() {
    }

    @Override
    public final boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
        // Consumes the search key so it has no effect on the dialog; all other keys
        // pass through.
        if (KeyEvent.KEYCODE_SEARCH == keyCode) {
            return true;
        }
        return false;
    }
}
