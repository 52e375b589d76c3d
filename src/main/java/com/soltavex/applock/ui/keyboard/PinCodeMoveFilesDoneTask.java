/*
 * Runnable that sends message 100007 to the activity's handler with the PIN as an int in arg1;
 * parseInt throws on non-digit text.
 */
package com.soltavex.applock.ui.keyboard;

import android.os.Message;

class PinCodeMoveFilesDoneTask implements Runnable {
    private final PinCodeActivity activity;
    private final String pin;

    PinCodeMoveFilesDoneTask(PinCodeActivity activity, String pin) {
        this.activity = activity;
        this.pin = pin;
    }

    public void run() {
        Message message = new Message();
        message.what = 100007;
        message.arg1 = Integer.parseInt(this.pin);
        this.activity.handler.sendMessage(message);
    }
}
