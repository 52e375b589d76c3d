/*
 * Builds the stored key as the encrypted name followed by an encrypted fixed suffix. With
 * encryption off, a name "a" becomes "a" plus example_key_suffix.
 */
package com.soltavex.localInfo.en.preferences;

import com.soltavex.Value;
import com.soltavex.localInfo.Utils;
import com.soltavex.localInfo.en.mouth.EncryptManager;

public class EnKey {
  public static String encodeKey(String origin) {
    if (Utils.isEmpty(origin)) {
      boolean debug = Value.debug;
      return origin;
    } else {
      return EncryptManager.encrypt(origin) + EncryptManager.encrypt("example_key_suffix");
    }
  }
}
