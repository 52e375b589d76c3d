/*
 * Encodes bytes to Base64 in one pass. The nested Decoder holds a lookup table and fields that
 * serve as the state for a decoding loop run elsewhere.
 */
package com.soltavex.applock.config;

/**
 * Standard Base64 (RFC 4648 alphabet, '=' padding, no line breaks). Preferences.getKey runs the
 * decoding loop itself over a Decoder's state.
 */
public class Base64 {
    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static byte[] encode(byte[] input) {
        // Every started group of three input bytes gives four output bytes. For example, 4 bytes
        // give (4 + 2) / 3 * 4 = 8.
        byte[] out = new byte[(input.length + 2) / 3 * 4];
        int op = 0;
        for (int i = 0; i < input.length; i += 3) {
            int n = input.length - i;
            // Packs up to three bytes into 24 bits, first byte highest. & 0xff stops negative
            // bytes from sign-extending, and missing bytes count as 0.
            int v = (input[i] & 0xff) << 16 | (n > 1 ? (input[i + 1] & 0xff) << 8 : 0) | (n > 2 ? input[i + 2] & 0xff : 0);
            out[op++] = (byte) ALPHABET[v >> 18 & 63];
            out[op++] = (byte) ALPHABET[v >> 12 & 63];
            // With one byte left, both last digits are '='; with two bytes left, only the last one
            // is.
            out[op++] = (byte) (n > 1 ? ALPHABET[v >> 6 & 63] : '=');
            out[op++] = (byte) (n > 2 ? ALPHABET[v & 63] : '=');
        }
        return out;
    }

    /**
     * Decoding state: alphabet maps a byte to its six-bit digit, -1 for a character to skip
     * (whitespace), -2 for the pad '=' and -3 for a character that is not Base64.
     */
    public static class Decoder {
        public int state;
        public int value;
        public int op;
        public byte[] output;
        public final int[] alphabet = new int[256];

        public Decoder(byte[] output) {
            this.output = output;
            // Every byte starts as not Base64, then the alphabet, '=' and the whitespace
            // characters are marked.
            java.util.Arrays.fill(alphabet, -3);
            for (int i = 0; i < ALPHABET.length; i++) {
                // Indexed by the character's code, which is below 128 for every alphabet
                // character.
                alphabet[ALPHABET[i]] = i;
            }
            alphabet['='] = -2;
            alphabet[' '] = alphabet['\n'] = alphabet['\r'] = alphabet['\t'] = -1;
        }
    }
}
