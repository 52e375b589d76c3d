/*
 * Plain holder of a KeyBoard reference, which KeyBoardAdCloseClickListener reads to toggle the ad
 * frame and default panel.
 */
package com.soltavex.applock.ui.keyboard;

/**
 * Holds the keyboard screen for the click listener that closes its ad frame.
 */
class KeyBoardAdCloseHolder {
    public final KeyBoard keyBoard;

    public KeyBoardAdCloseHolder(KeyBoard keyboardActivity) {
        this.keyBoard = keyboardActivity;
    }
}
