/*
 * Always reports that no password saver exists, so any path guarded by isAvailable never runs.
 */
package com.soltavex.applock.passwordsaver;

/**
 * The password saver, which would send a forgotten password to the backup email. No saver service
 * comes with this app.
 */
public class PasswordSaverManager {
    public static boolean isAvailable() {
        return false;
    }
}
