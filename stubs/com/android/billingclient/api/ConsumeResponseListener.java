// Stand-in for Google Play Billing (under the shortened names the release build gave it): f gets the answer of a consumption.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void f(BillingResult billingResult, String purchaseToken);
}
