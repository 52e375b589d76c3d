/*
 * Reports whether the app's hidden data directory should count as present. This holds only on
 * Android Q and later, and either a first-install flag or the directory's existence makes it true.
 */
package com.soltavex;

import android.os.Build;
import android.os.Environment;

import com.soltavex.applock.config.Preferences;
import com.soltavex.exception.AppLockApplication;

import java.io.File;

public class AndroidQUtil {

    public static boolean hasHiddenDataDir() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 新安装了就返回true
            if (Preferences.getInstance().areInstallFirst()) {
                return true;
            }
            // getExternalFilesDir can return null when shared storage is unavailable, so the path
            // is built only when a directory came back. Below Q the method always returns false.
            File externalFile = AppLockApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            if (externalFile != null) {
                String dataDirPath = externalFile.getAbsolutePath() + "/SystemAndroid/Data/";
                File dataDir = new File(dataDirPath);
                if (dataDir.exists()) {
                    return true;
                }
            }
        }
        return false;
    }
}
