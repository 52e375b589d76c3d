/*
 * OK handler for dialog id 1 on KeyBoard. It removes that dialog, then reads currentStep to choose
 * between opening the privacy space, rebuilding the keyboard and finishing.
 */
package com.soltavex.applock.ui.keyboard;

import android.content.DialogInterface;

/**
 * Click handler for dialog 1; the current step decides what follows.
 */
class KeyBoardResultDialogOkListener implements DialogInterface.OnClickListener {
    public final KeyBoard keyBoard;

    public KeyBoardResultDialogOkListener(KeyBoard keyboardActivity) {
        this.keyBoard = keyboardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // removeDialog drops the managed dialog, so the next showDialog(1) creates it anew instead
        // of reusing the old one.
        this.keyBoard.removeDialog(1);
        // Steps 1 and 6 open the privacy space and close this screen. Step 5 rebuilds the keyboard
        // and runs onResume again. Any other step just finishes.
        if (this.keyBoard.currentStep == 1 || this.keyBoard.currentStep == 6) {
            this.keyBoard.openPrivacySpace();
            this.keyBoard.finish();
        } else if (this.keyBoard.currentStep == 5) {
            this.keyBoard.setupKeyboardView();
            // onResume is called directly here, not by the framework.
            this.keyBoard.onResume();
        } else {
            this.keyBoard.finish();
        }
    }
}
