package com.soltavex.applock.ui.keyboard;

/**
 * Holds the keyboard screen for the click listener that closes its ad frame.
 */
class KeyBoard$15 {
    public final KeyBoard keyBoard;

    public KeyBoard$15(KeyBoard keyboardActivity) {
        this.keyBoard = keyboardActivity;
    }
}
