/*
 * Gesture callbacks for the GestureDetector built in HorizontalListView.reset. That view hands
 * every touch event to the detector, so down, fling, scroll and confirmed single-tap events all
 * arrive here.
 */
package com.soltavex.applock.applock.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        throw null;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        throw null;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        throw null;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        new Rect();
        throw null;
    }
}
