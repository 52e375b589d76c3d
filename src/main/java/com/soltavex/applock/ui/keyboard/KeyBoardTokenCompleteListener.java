/*
 * Completion listener for a Play services Task that yields a String; isSuccessful is checked first
 * because getResult on a failed task throws, so the failure path reads getException instead.
 */
package com.soltavex.applock.ui.keyboard;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener for a String task; the result and exception are read but not used.
 */
class KeyBoardTokenCompleteListener implements OnCompleteListener<String> {
    KeyBoardTokenCompleteListener() {
    }

    @Override
    public final void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            task.getResult();
        } else {
            task.getException();
        }
    }
}
