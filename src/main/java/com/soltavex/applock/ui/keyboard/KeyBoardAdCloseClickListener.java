/*
 * Click listener that reaches the KeyBoard activity through a KeyBoardAdCloseHolder, then hides
 * the ad frame and shows the default panel instead.
 */
package com.soltavex.applock.ui.keyboard;

import android.view.View;

class KeyBoardAdCloseClickListener implements View.OnClickListener {
    /**
     * Its keyBoard reference supplies adFrame and defaultPanel, which onClick uses without a null
     * check.
     */
    public final KeyBoardAdCloseHolder owner;

    public KeyBoardAdCloseClickListener(KeyBoardAdCloseHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Hides the ad frame and shows the default panel in its place.
        this.owner.keyBoard.adFrame.setVisibility(View.GONE);
        this.owner.keyBoard.defaultPanel.setVisibility(View.VISIBLE);
    }
}
