/*
 * Click listener that dismisses the forgot-password dialog it was built with and changes nothing
 * else.
 */
package com.soltavex.applock.ui.keyboard;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the forgot-password dialog without checking any answer.
 */
class KeyBoardForgotDialogCancelListener implements View.OnClickListener {
    public final Dialog forgetPasswordDialog;

    public KeyBoardForgotDialogCancelListener(Dialog dialog) {
        this.forgetPasswordDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.forgetPasswordDialog.dismiss();
    }
}
