/*
 * Runnable that creates a file at the given path and fills it with the contacts_touch_text string
 * from the KeyBoard's resources. Paths that already exist are skipped.
 */
package com.soltavex.applock.ui.keyboard;

import com.soltavex.applock.R;
import com.soltavex.logmanager.ErrorLogManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the contacts_touch_text string into the given path, but only when no file exists there
 * yet.
 */
class KeyBoardBootFileWriter implements Runnable {
    public final KeyBoard keyBoard;
    /**
     * Full path of the file to create. Its parent directory must exist, or FileOutputStream cannot
     * open it and the failure is only logged.
     */
    public final String file;

    public KeyBoardBootFileWriter(KeyBoard keyboardActivity, String file) {
        this.keyBoard = keyboardActivity;
        this.file = file;
    }

    @Override
    public final void run() {
        File f = new File(this.file);
        // An existing file is never overwritten. Any write failure is logged under Vault_File with
        // the path.
        if (!f.exists()) {
            try (FileOutputStream outputStream = new FileOutputStream(f)) {
                // getBytes uses the default charset, which is UTF-8 on Android.
                outputStream.write(this.keyBoard.getResources().getString(R.string.contacts_touch_text).getBytes());
                outputStream.flush();
            } catch (Exception e) {
                ErrorLogManager.getInstance().logError("Vault_File", this.file + " create failed");
            }
        }
    }
}
