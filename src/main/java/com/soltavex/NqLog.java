package com.soltavex;

public class NqLog {
    public static void checkDebugFlag() {
        boolean debug = false;
        if (Value.logEnabled) {
            debug = true;
        }
    }
}
