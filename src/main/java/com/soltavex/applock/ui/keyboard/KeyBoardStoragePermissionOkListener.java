/*
 * Click handler for the OK button of the KeyBoard activity's permissionDialog; it writes straight
 * into that activity's fields through a final reference to it.
 */
package com.soltavex.applock.ui.keyboard;

import android.view.View;

/**
 * Dismisses the permission dialog and clears the needStoragePermission flag.
 */
class KeyBoardStoragePermissionOkListener implements View.OnClickListener {
    public final KeyBoard keyBoard;

    public KeyBoardStoragePermissionOkListener(KeyBoard keyboardActivity) {
        this.keyBoard = keyboardActivity;
    }

    @Override
    public final void onClick(View v) {
        this.keyBoard.permissionDialog.dismiss();
        this.keyBoard.needStoragePermission = false;
    }
}
