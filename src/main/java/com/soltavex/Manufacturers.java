/*
 * Holds a zero defaultEdition; loading the class reads the stored edition id.
 */
package com.soltavex;

import com.soltavex.applock.config.Preferences;

public class Manufacturers {
    public static final int defaultEdition = 0;
    static {
        Preferences.getInstance().getEditionId();
    }

}
