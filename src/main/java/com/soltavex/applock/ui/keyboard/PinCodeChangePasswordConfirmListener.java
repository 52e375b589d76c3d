package com.soltavex.applock.ui.keyboard;

import android.content.DialogInterface;
import android.os.Message;

class PinCodeChangePasswordConfirmListener implements DialogInterface.OnClickListener {
    private final PinCodeActivity activity;
    private final String pin;
    private final String confirmPin;

    PinCodeChangePasswordConfirmListener(PinCodeActivity activity, String pin, String confirmPin) {
        this.activity = activity;
        this.pin = pin;
        this.confirmPin = confirmPin;
    }

    public void onClick(DialogInterface dialog, int which) {
        String pws = this.activity.pendingPassword;
        if (this.activity.passwordManage.contactsDB.changePassword(this.pin, pws) > 0) {
            Message msg = new Message();
            msg.what = 703;
            msg.arg1 = Integer.parseInt(this.pin);
            msg.arg2 = Integer.parseInt(this.confirmPin);
            this.activity.handler.sendMessage(msg);
        }

    }
}
