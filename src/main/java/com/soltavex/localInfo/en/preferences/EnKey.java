package com.soltavex.localInfo.en.preferences;

import android.support.v4.media.a_2;

import com.soltavex.Value;
import com.soltavex.localInfo.Utils;
import com.soltavex.localInfo.en.mouth.EncryptManager;

public class EnKey {
  public static String encodeKey(String origin) {
    if (Utils.isEmpty(origin)) {
      boolean debug = Value.debug;
      return origin;
    } else {
      return a_2.C(EncryptManager.encrypt(origin), EncryptManager.encrypt("example_key_suffix"));
    }
  }
}
