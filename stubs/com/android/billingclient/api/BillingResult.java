// Stand-in for Google Play Billing (under the shortened names the release build gave it): the answer of a billing call, its response code in a.
package com.android.billingclient.api;

public class BillingResult {
    public final int a;

    public BillingResult(int responseCode) {
        a = responseCode;
    }

    public int getResponseCode() {
        return a;
    }
}
