/*
 * Vertical LinearLayout whose foreground is a RippleDrawable in translucent black; the white
 * ColorDrawable mask keeps the ripple within the view's bounds. setForeground on a LinearLayout
 * needs API 23 or later.
 */
package com.soltavex.applock.view.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A column of rows that shows a ripple where it is touched.
 */
public class RippleView extends LinearLayout {
    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setForeground(new RippleDrawable(ColorStateList.valueOf(0x33000000), null, new ColorDrawable(Color.WHITE)));
    }
}
