/*
 * Runnable that captures the KeyBoard activity, mode and title when built, so unlockAndFinish can
 * run later, on whichever thread executes it, with those same values.
 */
package com.soltavex.applock.ui.keyboard;

/**
 * Deferred call of unlockAndFinish with the stored mode and title.
 */
class KeyBoardUnlockTask implements Runnable {
    public final KeyBoard keyBoard;
    public final int mode;
    public final String title;

    public KeyBoardUnlockTask(int mode, KeyBoard keyboardActivity, String title) {
        this.keyBoard = keyboardActivity;
        this.mode = mode;
        this.title = title;
    }

    @Override
    public final void run() {
        KeyBoard.unlockAndFinish(this.mode, this.keyBoard, this.title);
    }
}
