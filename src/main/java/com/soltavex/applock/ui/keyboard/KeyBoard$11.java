package com.soltavex.applock.ui.keyboard;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the forgot-password dialog without checking any answer.
 */
class KeyBoard$11 implements View.OnClickListener {
    public final Dialog forgetPasswordDialog;

    public KeyBoard$11(Dialog dialog) {
        this.forgetPasswordDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.forgetPasswordDialog.dismiss();
    }
}
