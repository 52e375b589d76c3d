// Stand-in for Google Play Billing (under the shortened names the release build gave it): e gets the answer of an acknowledgement.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void e(BillingResult billingResult);
}
