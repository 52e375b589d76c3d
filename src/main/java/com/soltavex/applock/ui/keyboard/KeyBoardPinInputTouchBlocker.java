/*
 * Touch listener that consumes every event, so taps never reach the field's own handling, such as
 * focus or cursor placement.
 */
package com.soltavex.applock.ui.keyboard;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returns true for every event, so touches on the password field are consumed and go no further.
 */
class KeyBoardPinInputTouchBlocker implements View.OnTouchListener {
    KeyBoardPinInputTouchBlocker() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
