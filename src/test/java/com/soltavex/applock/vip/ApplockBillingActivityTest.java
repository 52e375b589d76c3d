/*
 * Drives the subscription screen under Robolectric against the BillingClient shown here, whose
 * account is a static purchase list and whose flows buy nothing. One test reaches the screen from
 * the list's upgrade button, then checks the plan prices and the offer each tap launches. The
 * other expects a wrongly signed purchase to be refused. Each step that makes BillingClient answer
 * is followed by idling the main looper, where its answers are posted.
 */
package com.soltavex.applock.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.soltavex.AppTest;
import com.soltavex.applock.PrivacySpaceSplash;
import com.soltavex.applock.R;
import com.soltavex.applock.applock.view.LockedAppManagerActivity;
import com.soltavex.applock.config.Preferences;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ApplockBillingActivityTest extends AppTest {

    /**
     * The list is static, so emptying it keeps one test's purchases out of the next.
     */
    @After
    public void emptyTheAccount() {
        BillingClient.purchases.clear();
    }

    private static ApplockBillingActivity open(Intent intent) {
        ApplockBillingActivity screen = Robolectric.buildActivity(ApplockBillingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String offerLaunched(ApplockBillingActivity screen) {
        BillingFlowParams flow = screen.billingManager.billingClient.flow;
        // b is the first product's chosen offer token, for example subs_applock:P1M.
        return ((BillingFlowParams.ProductDetailsParams) flow.e.get(0)).b;
    }

    @Test
    public void upgradeButtonShowsThePlansAndAPlanStartsItsFlowWhileTheUserStaysUnpaid() {
        // With the Play Store installed the start finds billing supported, so the list offers the upgrade.
        MyIabUtilTest.installPlayStore();
        Robolectric.buildActivity(PrivacySpaceSplash.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        LockedAppManagerActivity list = Robolectric.buildActivity(LockedAppManagerActivity.class).setup().get();
        View upgrade = list.findViewById(R.id.upgrade_btn);
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        upgrade.performClick();
        ApplockBillingActivity screen = open(shadowOf(list).getNextStartedActivity());

        assertEquals("$2.99 each month", screen.monthlyPrice.getText().toString());
        assertEquals("$6.99 every 3 months", screen.threeMonthPrice.getText().toString());
        assertEquals("$19.99 a year", screen.yearlyPrice.getText().toString());
        // Each is the monthly price times the plan's months: 3 × $2.99 = $8.97 and 12 × $2.99 =
        // $35.88.
        assertEquals("$8.97", screen.threeMonthOriginalPrice.getText().toString());
        assertEquals("$35.88", screen.yearlyOriginalPrice.getText().toString());

        screen.threeMonthLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("subs_applock:P3M", offerLaunched(screen));
        screen.yearlyLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("subs_applock:P1Y", offerLaunched(screen));
        // With no purchases each flow ends cancelled, so neither tap may make the user a member or
        // close the screen.
        assertFalse(Preferences.getInstance().isMember());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPurchaseTheStoreDidNotSignIsRefused() throws Exception {
        Purchase purchase = SecurityTest.purchaseSignedByAnotherKey();
        // Its product matches the monthly plan, so the flow reports it as bought and the screen
        // must check its signature.
        BillingClient.purchases.add(purchase);
        ApplockBillingActivity screen = open(new Intent());
        screen.monthlyLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("subs_applock:P1M", offerLaunched(screen));
        assertFalse(Preferences.getInstance().isMember());
        assertFalse(screen.isFinishing());
        // Only an acknowledge call with its token sets this, so false shows it was never
        // acknowledged.
        assertFalse(purchase.c.optBoolean("acknowledged"));
    }
}
