package com.soltavex.applock.ui.keyboard;

import android.view.View;

class KeyBoard$15$1 implements View.OnClickListener {
    public final KeyBoard$15 owner;

    public KeyBoard$15$1(KeyBoard$15 keyboardactivity) {
        this.owner = keyboardactivity;
    }

    @Override
    public final void onClick(View v) {
        // Hides the ad frame and shows the default panel in its place.
        this.owner.keyBoard.adFrame.setVisibility(View.GONE);
        this.owner.keyBoard.defaultPanel.setVisibility(View.VISIBLE);
    }
}
