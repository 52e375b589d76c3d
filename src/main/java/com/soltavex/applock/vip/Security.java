/*
 * Checks purchase signatures against an embedded RSA public key. verifySignature returns false for
 * empty data, key or signature, for a signature that is not valid Base64, and for any verification
 * failure. It returns true only when a SHA1withRSA check over the data's bytes passes. A key that
 * cannot be parsed raises IOException, which BillingManager treats as an invalid purchase, and a
 * missing RSA algorithm raises RuntimeException.
 */
package com.soltavex.applock.vip;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class Security {
    /**
     * Base64 of an X.509-encoded RSA public key; changing it changes which signatures verify.
     */
    private static final String BASE64_ENCODED_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAulGvGJEKrEx+MEKPs5CyYMRd4eONOIFvCUXLCnGiTd4DD7x0Em+gSQNca9Yihbp1U2DcVmJT+tfGNNkYZ8T/CYZIzkTvu3bDBaQ1M41cH7uWypubcJz22Ph5VR6LZd64n63uMSS/101B9ldm9vfQMANRsvh650SmIIpzMMxxq0xUEQHWT79CgvEXuO3ZNkMuJZ6mrH963nOHJALdj/QJtDI3RJuz+ZZsVe3AS5jkrh9fZPbtx7dUeYoZdYWK/yjVV/oeOgtFIowureBEAgxscER9M3+W/pM7srRzX5UUYzfUWnPQCS5voN32GOEJ7DrlkTGbkL6vi4Nlwp7OYXPgrQIDAQAB";

    /**
     * Verifies that the data was signed with the given public key.
     *
     * @param data      The data to be verified.
     * @param signature The signature to be verified.
     * @return true if the data and signature match.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean verifySignature(String data, String signature) throws IOException {
        if (TextUtils.isEmpty(data)
                || TextUtils.isEmpty(BASE64_ENCODED_PUBLIC_KEY)
                || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key;
        try {
            // The key is parsed on every call, not cached, so a malformed constant surfaces as
            // IOException on each verification.
            byte[] aByte = Base64.decode(BASE64_ENCODED_PUBLIC_KEY, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(aByte);
            key = keyFactory.generatePublic(x509EncodedKeySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            final String message = "Invalid key specification: " + e;
            throw new IOException(message);
        }
        final byte[] signatureBytes;
        try {
            // Android's Base64.decode throws IllegalArgumentException on bad padding, which is
            // turned into false rather than propagated.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initVerify(key);
            // getBytes() uses the default charset, UTF-8 on Android, so the signature must cover
            // those exact bytes.
            s.update(data.getBytes());
            return s.verify(signatureBytes);
        } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException e) {
        }
        // Reached only after one of the three caught exceptions.
        return false;
    }
}
