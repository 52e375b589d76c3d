package com.library.ad.statistics;

import com.library.ad.utils.SharedPre;

/**
 * Keeps the event lines in the library's shared preferences file.
 */
public class SharedStorage extends AbstractStorage {
    private static final String KEY_EVENTS = "key_events";

    @Override
    String get() {
        return SharedPre.instance().getString(KEY_EVENTS, "");
    }

    @Override
    void put(String lines) {
        SharedPre.instance().saveString(KEY_EVENTS, lines);
    }
}
