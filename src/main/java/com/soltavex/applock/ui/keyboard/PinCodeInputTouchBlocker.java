/*
 * Consumes every touch event it gets by returning true, so the view it is attached to never
 * handles touches itself.
 */
package com.soltavex.applock.ui.keyboard;

import android.view.MotionEvent;
import android.view.View;

class PinCodeInputTouchBlocker implements View.OnTouchListener {
    PinCodeInputTouchBlocker() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
