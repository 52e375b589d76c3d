package com.soltavex.applock.ui.keyboard;

import android.view.MotionEvent;
import android.view.View;

class PinCodeActivity$1 implements View.OnTouchListener {
    PinCodeActivity$1() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
