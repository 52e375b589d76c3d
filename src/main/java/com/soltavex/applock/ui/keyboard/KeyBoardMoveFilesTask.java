/*
 * Runnable that runs two FileOperationClass passes for one id and old password, setNewPasswordPath
 * first and then hideSecondaryPath. Afterwards it sends message 100007 with the id to the KeyBoard
 * handler.
 */
package com.soltavex.applock.ui.keyboard;

import android.os.Message;

import com.soltavex.applock.filehide.FileOperationClass;

/**
 * Runs both restore passes for the given id and old password, passing them the activity
 * handler.
 */
class KeyBoardMoveFilesTask implements Runnable {
    public final KeyBoard keyBoard;
    public final String id;
    public final String oldPassword;

    public KeyBoardMoveFilesTask(KeyBoard keyboardActivity, String id, String oldPassword) {
        this.keyBoard = keyboardActivity;
        this.id = id;
        this.oldPassword = oldPassword;
    }

    @Override
    public final void run() {
        FileOperationClass fileOperation = this.keyBoard.fileOperation;
        // When fileOperation is null nothing happens, not even the completion message.
        if (fileOperation != null) {
            fileOperation.setNewPasswordPath(this.id, this.oldPassword, this.keyBoard.messageHandler);
            // This reads keyBoard.fileOperation again rather than the checked local, so the field
            // must stay non-null until the first pass returns.
            this.keyBoard.fileOperation.hideSecondaryPath(this.id, this.oldPassword, this.keyBoard.messageHandler);
            Message message = new Message();
            message.what = 100007;
            // id must parse as an int. Message 100007 carries it in arg1 after both passes return.
            message.arg1 = Integer.parseInt(this.id);
            this.keyBoard.messageHandler.sendMessage(message);
        }
    }
}
