package com.soltavex.applock.privacy.ads;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.soltavex.applock.R;

/**
 * On click, empties the layout with this id and makes it transparent. Does nothing if that layout
 * is absent.
 */
class ClearContainerClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Searching from the root view means the target need not contain the clicked view.
        FrameLayout gooadNativeLayout2 = v.getRootView().findViewById(R.id.bottom_parent);
        if (gooadNativeLayout2 != null) {
            gooadNativeLayout2.setBackgroundColor(Color.TRANSPARENT);
            gooadNativeLayout2.removeAllViews();
        }
    }
}
