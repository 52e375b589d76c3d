package com.soltavex.applock.ui.keyboard;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returns true for every event, so touches on the password field are consumed and go no further.
 */
class KeyBoard$18$1 implements View.OnTouchListener {
    KeyBoard$18$1() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
