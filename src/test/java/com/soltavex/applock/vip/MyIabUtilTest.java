/*
 * Checks the billing refresh that the splash start runs. With no Play Store package the start
 * clears the billing-supported flag. With the package it sets the flag, and clears a leftover
 * member flag when the account holds only a purchase whose signature fails.
 */
package com.soltavex.applock.vip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.soltavex.AppTest;
import com.soltavex.applock.PrivacySpaceSplash;
import com.soltavex.applock.config.Preferences;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyIabUtilTest extends AppTest {

    /**
     * Registers com.android.vending with the shadow package manager; whether it is present decides
     * the billing-supported flag in the test below.
     */
    static void installPlayStore() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
    }

    /**
     * Idling delivers the connection and purchase answers BillingClient posted, so the flags are
     * final before they are read.
     */
    private static void start() {
        Robolectric.buildActivity(PrivacySpaceSplash.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void emptyTheAccount() {
        BillingClient.purchases.clear();
    }

    @Test
    public void startRefreshSetsTheMemberFlagFromTheStoresPurchases() throws Exception {
        Preferences preferences = Preferences.getInstance();
        // Set to true first, so a false afterwards proves the start cleared it.
        preferences.setSupportedIab(true);
        start();
        assertFalse(preferences.isSupportedIab());

        // A member flag left from before, and the account holds only a purchase the store did not sign.
        installPlayStore();
        preferences.setMember(true);
        Purchase purchase = SecurityTest.purchaseSignedByAnotherKey();
        BillingClient.purchases.add(purchase);
        start();
        assertTrue(preferences.isSupportedIab());
        assertFalse(preferences.isMember());
        assertFalse(purchase.c.optBoolean("acknowledged"));
    }
}
