/*
 * Wraps one Android SharedPreferences file as a process-wide singleton. Its typed getters return
 * fixed defaults, and each setter opens an editor, writes one key and applies it. The instance is
 * built on the first instance call, from the library context or, when that is null, from the
 * library activity, and every later call returns that same object. The KEY_ constants are the key
 * names other classes such as CallerConfig pass in.
 */
package com.library.ad.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.library.ad.AdLibraryContext;

import java.util.Map;
import java.util.Set;

public class SharedPre {
    public static final String KEY_AD_CONFIG = "key_ad_config";
    public static final String KEY_AD_LAST_APP_VERSION = "key_ad_update_version";
    public static final String KEY_AD_UPDATE_TIME = "key_ad_update_time";
    public static final String KEY_DU_AD_CONFIG = "key_du_ad_config";
    public static final String KEY_IS_NEW_USER = "key_is_new_user";
    public static final String KEY_PLACE_FREQUENCY = "key_place_frequency_";
    public static final String KEY_PLACE_LAST_SHOW = "key_last_";
    public static final String KEY_UPLOAD_TIME = "key_upload_time";
    public static final String KEY_USER = "key_sdk_user";
    public static final String KEY_VER = "key_sdk_version";
    /**
     * Created once under the class lock. After that the fileName argument of instance(String) has
     * no effect, so the file named by the first call is the one every caller shares.
     */
    private static SharedPre preManager = null;
    public static final String FileName = "ad_sdk";
    private SharedPreferences sharedPreferences;

    private SharedPre(Context context, String fileName) {
        this.sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static SharedPre instance() {
        return instance(FileName);
    }

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both saw null from each building an instance.
     */
    public static SharedPre instance(String fileName) {
        if (preManager == null) {
            synchronized (SharedPre.class) {
                if (preManager == null) {
                    if (AdLibraryContext.getInstance() != null) {
                        preManager = new SharedPre(AdLibraryContext.getInstance(), fileName);
                    } else {
                        // Used when the library context is not set. If getActivity also returns
                        // null, the constructor's getSharedPreferences call throws
                        // NullPointerException.
                        preManager = new SharedPre(AdLibraryContext.getActivity(), fileName);
                    }
                }
            }
        }
        return preManager;
    }

    /**
     * Drops only the stored ad config and keeps every other key in the file.
     */
    public void clean() {
        removeKey(KEY_AD_CONFIG);
    }

    public boolean contains(final String key) {
        return sharedPreferences.contains(key);
    }

    public Map<String, Object> getAllMap() {
        return (Map<String, Object>) sharedPreferences.getAll();
    }

    public Boolean getBoolean(final String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public Boolean getBoolean(final String key, final boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * An absent key reads as -1 here, but as 0 in getLong, false in getBoolean and null in
     * getString. Callers that must tell a missing key from a stored value should check contains
     * first.
     */
    public Integer getInt(final String key) {
        return sharedPreferences.getInt(key, -1);
    }

    public Integer getInt(final String key, final int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public long getLong(final String key) {
        return sharedPreferences.getLong(key, 0);
    }

    public String getString(final String key) {
        return sharedPreferences.getString(key, null);
    }

    public String getString(final String key, final String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public Set<String> getStringSet(final String key) {
        return sharedPreferences.getStringSet(key, null);
    }

    /**
     * apply changes the in-memory map at once and writes to disk in the background. A read right
     * after this already sees the removal, even before the file is written.
     */
    public void removeKey(final String key) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public void saveBoolean(final String key, final boolean value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void saveInt(final String key, final int value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void saveLong(final String key, final long value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void saveString(final String key, final String value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void saveStringSet(final String key, final Set<String> value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }
}
