package com.soltavex.applock.ui.keyboard;

import android.view.View;

/**
 * Click on the intruder selfies button while an ad shows. It hides the ad and restores the default
 * panel.
 */
class KeyBoard$20$1 implements View.OnClickListener {
    public final KeyBoard$20 owner;

    public KeyBoard$20$1(KeyBoard$20 keyboardActivity) {
        this.owner = keyboardActivity;
    }

    @Override
    public final void onClick(View v) {
        this.owner.keyBoard.adFrame.setVisibility(View.GONE);
        this.owner.keyBoard.defaultPanel.setVisibility(View.VISIBLE);
    }
}
