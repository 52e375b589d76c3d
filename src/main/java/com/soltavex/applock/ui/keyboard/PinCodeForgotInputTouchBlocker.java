/*
 * Touch listener that returns true for every event, which consumes all touches on the PIN field so
 * the view's own touch handling never runs.
 */
package com.soltavex.applock.ui.keyboard;

import android.view.MotionEvent;
import android.view.View;

class PinCodeForgotInputTouchBlocker implements View.OnTouchListener {
    PinCodeForgotInputTouchBlocker() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
