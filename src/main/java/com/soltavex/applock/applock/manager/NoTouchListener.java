/*
 * Consumes every touch, so the view it is set on never handles taps itself.
 */
package com.soltavex.applock.applock.manager;

import android.view.MotionEvent;
import android.view.View;

class NoTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent ev) {
        return true;
    }
}
