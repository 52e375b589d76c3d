/*
 * Holds one shared screen-state flag in a lazily created instance; it starts true.
 */
package com.soltavex.applock.privacy.adapter;

public class ScreenOnOffHelper {
    public static ScreenOnOffHelper instance = null;
    public boolean screenOn = true;

    public static ScreenOnOffHelper getInstance() {
        if (instance == null) {
            instance = new ScreenOnOffHelper();
        }
        return instance;
    }

}
