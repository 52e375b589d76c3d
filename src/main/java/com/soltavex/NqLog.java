/*
 * Offers a no-argument log() that copies Value.logEnabled into a local flag.
 */
package com.soltavex;

public class NqLog {
    public static void log() {
        boolean debug = false;
        if (Value.logEnabled) {
            debug = true;
        }
    }
}
