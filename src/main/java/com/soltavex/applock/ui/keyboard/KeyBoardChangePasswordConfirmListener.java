/*
 * Confirm handler that asks ContactsDB to change cur_password to the activity's confirmPassword.
 * It then reports to the KeyBoard handler with message 703, which carries both passwords as ints,
 * and logs every attempt.
 */
package com.soltavex.applock.ui.keyboard;

import android.content.DialogInterface;
import android.os.Message;

import com.soltavex.applock.db.ContactsDB;
import com.soltavex.logmanager.ErrorLogManager;

/**
 * Confirm button of the change-password dialog.
 */
class KeyBoardChangePasswordConfirmListener implements DialogInterface.OnClickListener {
    public final KeyBoard keyBoard;
    public final String cur_password;
    /**
     * Used only for arg2 of the message; the database receives confirmPassword instead, read from
     * the activity at click time.
     */
    public final String change_password;

    public KeyBoardChangePasswordConfirmListener(KeyBoard keyboardActivity, String cur_password, String change_password) {
        this.keyBoard = keyboardActivity;
        this.cur_password = cur_password;
        this.change_password = change_password;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String confirmPassword = this.keyBoard.confirmPassword;
        // The new password is the activity's confirmPassword. The change counts as successful when
        // changePassword returns more than 0.
        boolean success = ContactsDB.changePassword(this.cur_password, confirmPassword) > 0;
        // When cur_password is "111111", the message is sent even if the change failed.
        if (!"111111".equals(this.cur_password) ? success : true) {
            Message message = new Message();
            message.what = 703;
            // Both passwords must be decimal strings within int range, or parseInt throws
            // NumberFormatException.
            message.arg1 = Integer.parseInt(this.cur_password);
            // e.g. cur_password "1234" and change_password "5678" give arg1 1234 and arg2 5678;
            // leading zeros are lost, so "0012" arrives as 12.
            message.arg2 = Integer.parseInt(this.change_password);
            this.keyBoard.messageHandler.sendMessage(message);
        }
        // Logged on every click, whether or not the change succeeded.
        ErrorLogManager.getInstance().logError("Vault_Change_Password", "changePasswd");
    }
}
