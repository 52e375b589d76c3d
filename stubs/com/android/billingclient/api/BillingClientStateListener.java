// Stand-in for Google Play Billing (under the shortened names the release build gave it): b is setup finished, c service disconnected.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void b(BillingResult billingResult);

    void c();
}
