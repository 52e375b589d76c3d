package com.soltavex.applock.ui.keyboard;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PinCodeActivity$3 implements DialogInterface.OnKeyListener {
    PinCodeActivity$3() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return KeyEvent.KEYCODE_SEARCH == keyCode;
    }
}
