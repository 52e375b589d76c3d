/*
 * Self-reposting deletion step. Each run deletes one character and refreshes the hint through
 * KeyBoard's static helpers, then posts itself again on the view's handler while the view is still
 * pressed. Releasing the key ends the chain at the next run.
 */
package com.soltavex.applock.ui.keyboard;

import android.view.View;

class KeyBoardRepeatDeleteTask implements Runnable {
    public final KeyBoardDeleteLongClickListener owner;
    public final View view;

    public KeyBoardRepeatDeleteTask(KeyBoardDeleteLongClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        // The hint refresh comes after the deletion so it sees the shortened input.
        KeyBoard.deleteLastChar(this.owner.keyBoard);
        KeyBoard.refreshHint(this.owner.keyBoard);
        // Keep repeating while the key is held down
        if (this.view.isPressed()) {
            // Re-posts every 150 ms, so a held key deletes about six or seven characters per
            // second.
            this.view.getHandler().postDelayed(this, 150L);
        }
    }
}
