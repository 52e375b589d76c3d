/*
 * Turns AdCallBack events into messages on the KeyBoard handler, so the activity handles them on
 * that handler's thread instead of the caller's.
 */
package com.soltavex.applock.ui.keyboard;

import android.os.Message;

import com.soltavex.applock.privacy.ads.AdCallBack;

class KeyBoardAdsCallback implements AdCallBack {
    public final KeyBoard keyBoard;

    public KeyBoardAdsCallback(KeyBoard keyboardActivity) {
        this.keyBoard = keyboardActivity;
    }

    @Override
    public final void onAdEvent(int actionType, Object data) {
        // Ad events go to the activity handler as message 714, with the action type in arg1.
        // Events are dropped once the activity is stopped.
        if (!this.keyBoard.isStopped) {
            // obtainMessage takes a pooled Message whose target is already messageHandler, and
            // sendMessage then queues it.
            Message message = this.keyBoard.messageHandler.obtainMessage();
            message.what = 714;
            message.arg1 = actionType;
            message.obj = data;
            this.keyBoard.messageHandler.sendMessage(message);
        }
    }
}
