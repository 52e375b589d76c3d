/*
 * Passes text straight to EncryptManager to encrypt or decrypt, adding nothing of its own.
 */
package com.soltavex.applock.encrypt;

import com.soltavex.localInfo.en.mouth.EncryptManager;

/**
 * Encryption of the contact columns, with the AES key of the settings store.
 */
public class CharacterAESCrypt {
    public static String encrypt(String source) {
        return EncryptManager.encrypt(source);
    }

    public static String decrypt(String source) {
        return EncryptManager.decrypt(source);
    }
}
