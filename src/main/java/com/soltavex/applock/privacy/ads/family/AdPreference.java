/*
 * Writes one key-value pair to the private SharedPreferences file "Ad", opened once when the class
 * loads. The editor method is chosen by the value's runtime type, and the change is applied
 * asynchronously.
 */
package com.soltavex.applock.privacy.ads.family;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltavex.exception.AppLockApplication;

import java.util.Set;

public class AdPreference {

    public static final SharedPreferences prefs = AppLockApplication.getInstance()
            .getSharedPreferences("Ad", Context.MODE_PRIVATE);

    public static void putValue(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        // The parameter is declared String, so any non-null value takes this branch. A null value
        // fails every instanceof test and reaches the exception.
        if (value instanceof String) {
            editor.putString(key, value);
        } else if ((Object) value instanceof Integer) {
            editor.putInt(key, (Integer) (Object) value);
        } else if ((Object) value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) (Object) value);
        } else if ((Object) value instanceof Float) {
            editor.putFloat(key, (Float) (Object) value);
        } else if ((Object) value instanceof Long) {
            editor.putLong(key, (Long) (Object) value);
        } else if ((Object) value instanceof Set) {
            editor.putStringSet(key, (Set<String>) (Object) value);
        } else {
            throw new RuntimeException("未知类型,无法存储");
        }
        // apply updates the in-memory preferences at once, writes to disk in the background and
        // reports no result.
        editor.apply();
    }
}
