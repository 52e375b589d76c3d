/*
 * The read side of the encrypted preference store that EnEditor writes. Each getter first tries
 * the plain key, so older unencrypted entries still read. Otherwise it looks up the EnKey-encoded
 * key and decrypts the stored text, parsing numbers and booleans from that text. The constructor
 * registers the object with the delegate, and change events are forwarded to its own listeners
 * with the encoded key turned back into the original name.
 */
package com.soltavex.localInfo.en.preferences;

import android.content.SharedPreferences;

import com.soltavex.Value;
import com.soltavex.localInfo.Utils;
import com.soltavex.localInfo.en.mouth.EncryptManager;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EnSharedPreferences implements SharedPreferences, SharedPreferences.OnSharedPreferenceChangeListener {
  public final SharedPreferences delegate;
  public final CopyOnWriteArrayList<OnSharedPreferenceChangeListener>
      listeners = new CopyOnWriteArrayList<>();

  public EnSharedPreferences(SharedPreferences prefs) {
    delegate = prefs;
    delegate.registerOnSharedPreferenceChangeListener(this);
  }

  public final synchronized String decryptValue(String value) {
    if (Utils.isEmpty(value)) {
      boolean debug = Value.debug;
      return value;
    } else {
      return EncryptManager.decrypt(value);
    }
  }

  @Override public final synchronized boolean contains(String key) {
    return delegate.contains(EnKey.encodeKey(key));
  }

  /**
   * Returns the delegate's own editor, so writes through it use plain keys and values, without
   * EnKey or encryption.
   */
  @Override public final synchronized Editor edit() {
    return delegate.edit();
  }

  /**
   * Returns the raw map, with encoded keys and encrypted values exactly as stored.
   */
  @Override public final synchronized Map getAll() {
    return delegate.getAll();
  }

  @Override public final synchronized boolean getBoolean(String key, boolean defValue) {
    if (delegate.contains(key)) {
      return delegate.getBoolean(key, defValue);
    } else {
      String ret = getString(key, defValue + "");
      // A result equal to the default's text counts as not found. With defValue false, a stored
      // true decodes to "true", which differs from "false", so parseBoolean returns true.
      if (!ret.equals(defValue + "")) {
        return Boolean.parseBoolean(ret);
      } else {
        return defValue;
      }
    }
  }

  @Override public final synchronized float getFloat(String key, float defValue) {
    if (delegate.contains(key)) {
      return delegate.getFloat(key, defValue);
    } else {
      float ret = defValue;
      String s = getString(key, defValue + "");
      if (!s.equals(defValue + "")) {
        // Text that Utils.isNumeric rejects leaves ret at the default.
        if (Utils.isNumeric(s)) {
          ret = Float.parseFloat(s);
        } else {
          boolean debug = Value.debug;
        }
      }
      return ret;
    }
  }

  @Override public final synchronized int getInt(String key, int defValue) {
    if (delegate.contains(key)) {
      return delegate.getInt(key, defValue);
    } else {
      // With defValue 0 and a stored encrypted 42, getString returns "42", which is not "0", so 42
      // is parsed and returned.
      int ret = defValue;
      String s = getString(key, defValue + "");
      if (!s.equals(defValue + "")) {
        if (Utils.isNumeric(s)) {
          ret = Integer.parseInt(s);
        } else {
          boolean debug = Value.debug;
        }
      }
      return ret;
    }
  }

  @Override public final synchronized long getLong(String key, long defValue) {
    if (delegate.contains(key)) {
      return delegate.getLong(key, defValue);
    } else {
      long ret = defValue;
      String s = getString(key, defValue + "");
      if (!s.equals(defValue + "")) {
        if (Utils.isNumeric(s)) {
          ret = Long.parseLong(s);
        } else {
          boolean debug = Value.debug;
        }
      }
      return ret;
    }
  }

  @Override public final synchronized String getString(String key, String defValue) {
    String ret = defValue;
    // Plain keys win over encoded ones, so a leftover unencrypted entry hides a newer encrypted
    // one with the same name.
    if (delegate.contains(key)) {
      ret = delegate.getString(key, defValue);
    } else {
      String encodeKey = EnKey.encodeKey(key);
      if (delegate.contains(encodeKey)) {
        String persistentSource = delegate.getString(encodeKey, defValue);
        // A stored value equal to defValue is returned without being decrypted.
        if (persistentSource != null && !persistentSource.equals(defValue)) {
          ret = decryptValue(persistentSource);
        }
      }
    }
    return ret;
  }

  @Override public final synchronized Set<String> getStringSet(String key, Set<String> defValues) {
    // The set under the encoded key is returned as stored, which matches EnEditor.putStringSet.
    return delegate.getStringSet(EnKey.encodeKey(key), defValues);
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // Runs outside the object's lock; the copy-on-write list lets listeners be added or removed
    // during the loop.
    for (SharedPreferences.OnSharedPreferenceChangeListener listener : listeners) {
      // 还原出未加密的key再通知监听者
      String origin;
      if (Utils.isEmpty(key)) {
        boolean debug = Value.debug;
        origin = key;
      } else {
        // Encrypted keys end with the encrypted suffix, and the part before it is decrypted back
        // to the original name; other keys pass through unchanged. Listeners receive the delegate,
        // not this wrapper, as the changed preferences.
        boolean endsWithEN = !Utils.isEmpty(key) && key.endsWith(EncryptManager.encrypt("example_key_suffix"));
        if (endsWithEN) {
          String enSuffix = EncryptManager.encrypt("example_key_suffix");
          origin = EncryptManager.decrypt(key.substring(0, key.length() - enSuffix.length()));
        } else {
          origin = key;
        }
      }
      listener.onSharedPreferenceChanged(sharedPreferences, origin);
    }
  }

  //<editor-fold desc="Monitor">
  @Override public final synchronized void registerOnSharedPreferenceChangeListener(
      OnSharedPreferenceChangeListener listener) {
    listeners.add(listener);
  }

  @Override public final synchronized void unregisterOnSharedPreferenceChangeListener(
      OnSharedPreferenceChangeListener listener) {
    listeners.remove(listener);
  }
  //</editor-fold>
}
