/*
 * Lazily created singleton; logError passes its tag and message unchanged to ScProvider.addRecord.
 */
package com.soltavex.logmanager;

import com.soltavex.applock.ScProvider;

/**
 * Error log of the app: each entry becomes an exception record of the diagnostics provider.
 */
public class ErrorLogManager {
    public static ErrorLogManager instance;

    /**
     * Synchronized so threads that race on the first call share one instance. The field is public,
     * so assigning it directly bypasses this method.
     */
    public static synchronized ErrorLogManager getInstance() {
        if (instance == null) {
            instance = new ErrorLogManager();
        }
        return instance;
    }

    public void logError(String tag, String message) {
        ScProvider.addRecord(tag, message);
    }
}
