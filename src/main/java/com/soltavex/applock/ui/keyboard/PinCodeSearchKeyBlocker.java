/*
 * Dialog key listener that reports only KEYCODE_SEARCH as handled, so that key is consumed and
 * every other key reaches the dialog as usual.
 */
package com.soltavex.applock.ui.keyboard;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PinCodeSearchKeyBlocker implements DialogInterface.OnKeyListener {
    PinCodeSearchKeyBlocker() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return KeyEvent.KEYCODE_SEARCH == keyCode;
    }
}
