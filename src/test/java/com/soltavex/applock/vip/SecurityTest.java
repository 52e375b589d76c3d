/*
 * Makes purchases signed by a freshly generated RSA key, which the store key cannot verify, for
 * this and the other billing tests. It checks that Security.verifySignature refuses such a
 * signature, a string that is not base64, and an empty one.
 */
package com.soltavex.applock.vip;

import static org.junit.Assert.assertFalse;

import com.android.billingclient.api.Purchase;
import com.soltavex.AppTest;

import org.junit.Test;

import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

public class SecurityTest extends AppTest {

    /** A purchased, unacknowledged subscription, signed with a key of its own rather than the store's. */
    static Purchase purchaseSignedByAnotherKey() throws Exception {
        // A purchaseState of 0 reads as purchased in Purchase.a(), and the product id is the
        // catalogue's subscription, so only the signature is wrong.
        String json = "{\"productId\":\"subs_applock\",\"purchaseToken\":\"token-1\",\"purchaseState\":0,\"acknowledged\":false}";
        return new Purchase(json, signWithNewKey(json));
    }

    private static String signWithNewKey(String data) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(generator.generateKeyPair().getPrivate());
        signature.update(data.getBytes());
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    @Test
    public void signaturesThatAreNotTheStoresAreRefused() throws Exception {
        Purchase purchase = purchaseSignedByAnotherKey();
        assertFalse(Security.verifySignature(purchase.a, purchase.b));
        assertFalse(Security.verifySignature(purchase.a, "not base64!"));
        assertFalse(Security.verifySignature(purchase.a, ""));
    }
}
