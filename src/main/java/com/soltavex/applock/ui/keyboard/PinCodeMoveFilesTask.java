/*
 * Runnable that works only when the activity holds a FileOperationClass. It calls
 * setNewPasswordPath and then hideSecondaryPath with the new and old PINs and the activity's
 * handler, then sends message 100007 with the new PIN in arg1. If fileOperation is null, it does
 * nothing and sends no message.
 */
package com.soltavex.applock.ui.keyboard;

import android.os.Handler;
import android.os.Message;

import com.soltavex.applock.filehide.FileOperationClass;

class PinCodeMoveFilesTask implements Runnable {
    private final PinCodeActivity activity;
    private final String newPin;
    private final String oldPin;

    PinCodeMoveFilesTask(PinCodeActivity activity, String newPin, String oldPin) {
        this.activity = activity;
        this.newPin = newPin;
        this.oldPin = oldPin;
    }

    public void run() {
        FileOperationClass fileOperationClass = this.activity.fileOperation;
        if (fileOperationClass != null) {
            Handler progressHandler = this.activity.handler;
            fileOperationClass.setNewPasswordPath(this.newPin, this.oldPin, progressHandler);
            this.activity.fileOperation.hideSecondaryPath(this.newPin, this.oldPin, progressHandler);
            // Sent only after both calls have returned.
            Message msg = new Message();
            msg.what = 100007;
            msg.arg1 = Integer.parseInt(this.newPin);
            progressHandler.sendMessage(msg);
        }

    }
}
