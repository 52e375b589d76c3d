/*
 * Runnable that writes the app's file_boot_text string into a new file at filePath and leaves any
 * existing file untouched. Any failure, such as a missing parent folder, is logged through
 * ErrorLogManager under Vault_File and is not rethrown.
 */
package com.soltavex.applock.ui.keyboard;

import com.soltavex.applock.R;
import com.soltavex.logmanager.ErrorLogManager;

import java.io.File;
import java.io.FileOutputStream;

class PinCodeBootFileWriter implements Runnable {
    private final PinCodeActivity activity;
    private final String filePath;

    PinCodeBootFileWriter(PinCodeActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    public void run() {
        File file = new File(this.filePath);
        if (!file.exists()) {
            try (FileOutputStream stream = new FileOutputStream(file)) {
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                byte[] content = this.activity.getResources().getString(R.string.file_boot_text).getBytes();
                stream.write(content);
                stream.flush();
            } catch (Exception e) {
                ErrorLogManager.getInstance().logError("Vault_File", this.filePath + " create failed");
            }
        }

    }
}
