package com.soltavex.applock.ui.keyboard;

import android.os.Handler;
import android.os.Message;

import com.soltavex.applock.filehide.FileOperationClass;

class PinCodeMoveFilesTask implements Runnable {
    private final PinCodeActivity activity;
    private final String pin;
    private final String confirmPin;

    PinCodeMoveFilesTask(PinCodeActivity activity, String pin, String confirmPin) {
        this.activity = activity;
        this.pin = pin;
        this.confirmPin = confirmPin;
    }

    public void run() {
        FileOperationClass fileOperationClass = this.activity.fileOperation;
        if (fileOperationClass != null) {
            Handler progressHandler = this.activity.handler;
            String pin = this.pin;
            String confirmPin = this.confirmPin;
            fileOperationClass.setNewPasswordPath(pin, confirmPin, progressHandler);
            this.activity.fileOperation.hideSecondaryPath(pin, confirmPin, progressHandler);
            Message msg = new Message();
            msg.what = 100007;
            msg.arg1 = Integer.parseInt(pin);
            progressHandler.sendMessage(msg);
        }

    }
}
