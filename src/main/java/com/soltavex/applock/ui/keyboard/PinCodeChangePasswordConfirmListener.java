/*
 * Confirm handler that calls contactsDB.changePassword with oldPin and the activity's
 * pendingPassword. Only when that returns more than 0 does it send message 703, with both PINs as
 * ints, to the activity's handler.
 */
package com.soltavex.applock.ui.keyboard;

import android.content.DialogInterface;
import android.os.Message;

class PinCodeChangePasswordConfirmListener implements DialogInterface.OnClickListener {
    private final PinCodeActivity activity;
    private final String oldPin;
    private final String newPin;

    PinCodeChangePasswordConfirmListener(PinCodeActivity activity, String oldPin, String newPin) {
        this.activity = activity;
        this.oldPin = oldPin;
        this.newPin = newPin;
    }

    public void onClick(DialogInterface dialog, int which) {
        String pws = this.activity.pendingPassword;
        if (this.activity.passwordManage.contactsDB.changePassword(this.oldPin, pws) > 0) {
            Message msg = new Message();
            msg.what = 703;
            // parseInt drops leading zeros, so "0042" arrives as 42, and it throws on any
            // non-digit text.
            msg.arg1 = Integer.parseInt(this.oldPin);
            msg.arg2 = Integer.parseInt(this.newPin);
            this.activity.handler.sendMessage(msg);
        }

    }
}
