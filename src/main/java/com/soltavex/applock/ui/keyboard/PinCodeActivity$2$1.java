package com.soltavex.applock.ui.keyboard;

import android.view.MotionEvent;
import android.view.View;

class PinCodeActivity$2$1 implements View.OnTouchListener {
    PinCodeActivity$2$1() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
