/*
 * An Editor that stores every value as encrypted text under a key from EnKey.encodeKey, handing
 * the work to the wrapped editor. Numeric and boolean values are written in their string form, so
 * EnSharedPreferences must read them back with getString and parse them. Each put also removes the
 * plain key in the same edit, so an older unencrypted entry is replaced by the encoded form once
 * committed.
 */
package com.soltavex.localInfo.en.preferences;

import android.content.SharedPreferences;

import com.soltavex.localInfo.Utils;
import com.soltavex.localInfo.en.mouth.EncryptManager;

import java.util.Set;

public class EnEditor implements SharedPreferences.Editor {

  public final SharedPreferences.Editor delegate;

  public EnEditor(SharedPreferences.Editor delegate) {
    this.delegate = delegate;
  }

  /**
   * Values that Utils.isEmpty accepts are stored without encryption.
   */
  public final synchronized String encryptValue(String value) {
    if (Utils.isEmpty(value)) {
      return value;
    } else {
      return EncryptManager.encrypt(value);
    }
  }

  @Override public final synchronized void apply() {
    delegate.apply();
  }

  @Override public final synchronized SharedPreferences.Editor clear() {
    return delegate.clear();
  }

  @Override public final synchronized boolean commit() {
    return delegate.commit();
  }

  @Override public final synchronized SharedPreferences.Editor putBoolean(String key, boolean value) {
    SharedPreferences.Editor ret;
    // For example, putBoolean("on", true) stores encrypt("true") under encodeKey("on").
    ret = delegate.putString(EnKey.encodeKey(key), encryptValue(value + ""));

    //Delete old key-pair;
    ret.remove(key);
    return ret;
  }

  @Override public final synchronized SharedPreferences.Editor putFloat(String key, float value) {
    SharedPreferences.Editor ret;
    ret = delegate.putString(EnKey.encodeKey(key), encryptValue(value + ""));

    //Delete old key-pair;
    ret.remove(key);
    return ret;
  }

  @Override public final synchronized SharedPreferences.Editor putInt(String key, int value) {
    SharedPreferences.Editor ret;
    ret = delegate.putString(EnKey.encodeKey(key), encryptValue(value + ""));

    //Delete old key-pair;
    ret.remove(key);
    return ret;
  }

  @Override public final synchronized SharedPreferences.Editor putLong(String key, long value) {
    SharedPreferences.Editor ret;
    ret = delegate.putString(EnKey.encodeKey(key), encryptValue(value + ""));
    ret.remove(key);
    return ret;
  }

  @Override public final synchronized SharedPreferences.Editor putString(String key, String value) {
    SharedPreferences.Editor ret;
    ret = delegate.putString(EnKey.encodeKey(key), encryptValue(value));

    //Delete old key-pair;
    ret.remove(key);
    return ret;
  }

  /**
   * Only the key is encoded here; the strings in the set are stored as given.
   */
  @Override public final synchronized SharedPreferences.Editor putStringSet(String key, Set values) {
    return delegate.putStringSet(EnKey.encodeKey(key), values);
  }

  /**
   * Removes only the encoded entry, so a plain-key entry with the same name stays.
   */
  @Override public final synchronized SharedPreferences.Editor remove(String key) {
    return delegate.remove(EnKey.encodeKey(key));
  }
}
