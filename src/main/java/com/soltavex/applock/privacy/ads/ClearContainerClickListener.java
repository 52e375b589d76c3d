/*
 * Click handler that finds bottom_parent from the clicked view's root, then makes it transparent
 * and removes its children; nothing happens if it is absent.
 */
package com.soltavex.applock.privacy.ads;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.soltavex.applock.R;

class ClearContainerClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        FrameLayout bottomParent = v.getRootView().findViewById(R.id.bottom_parent);
        if (bottomParent != null) {
            bottomParent.setBackgroundColor(Color.TRANSPARENT);
            bottomParent.removeAllViews();
        }
    }
}
