/*
 * Runnable that sends message 100007 to the KeyBoard handler, the same message
 * KeyBoardMoveFilesTask sends after its two passes.
 */
package com.soltavex.applock.ui.keyboard;

import android.os.Message;

/**
 * Sends message 100007 with the parsed id and restores nothing. id must be a decimal int string.
 */
class KeyBoardMoveFilesDoneTask implements Runnable {
    public final KeyBoard keyBoard;
    public final String id;

    public KeyBoardMoveFilesDoneTask(KeyBoard keyboardActivity, String id) {
        this.keyBoard = keyboardActivity;
        this.id = id;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 100007;
        // e.g. id "3" gives arg1 3; a non-numeric id throws NumberFormatException before anything
        // is sent.
        message.arg1 = Integer.parseInt(this.id);
        this.keyBoard.messageHandler.sendMessage(message);
    }
}
