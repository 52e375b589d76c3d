/*
 * Hashes text with MD5 into a 32-character lower-case hex string.
 */
package com.library.ad.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtil {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes of the text.
     */
    public static String getMd5(String text) {
        try {
            // A null text throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero, so each of the 16 bytes gives exactly two digits.
                // For example, 0x0a gives "0a" and the byte -1 gives "ff".
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected. It is rethrown
            // as unchecked.
            throw new IllegalStateException(e);
        }
    }
}
