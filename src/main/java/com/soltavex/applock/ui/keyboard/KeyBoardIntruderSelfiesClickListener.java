/*
 * Installed by KeyBoardNativeAdEventListener.onShow on the intruder selfies button. It reaches
 * KeyBoard through that listener and opens no other screen.
 */
package com.soltavex.applock.ui.keyboard;

import android.view.View;

/**
 * Click on the intruder selfies button while an ad shows. It hides the ad and restores the default
 * panel.
 */
class KeyBoardIntruderSelfiesClickListener implements View.OnClickListener {
    /**
     * Only its keyBoard field is read, to reach adFrame and defaultPanel.
     */
    public final KeyBoardNativeAdEventListener owner;

    public KeyBoardIntruderSelfiesClickListener(KeyBoardNativeAdEventListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.keyBoard.adFrame.setVisibility(View.GONE);
        this.owner.keyBoard.defaultPanel.setVisibility(View.VISIBLE);
    }
}
