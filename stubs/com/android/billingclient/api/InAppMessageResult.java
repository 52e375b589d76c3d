// Stand-in for Google Play Billing (under the shortened names the release build gave it): its response code in a (1: the subscription status was updated).
package com.android.billingclient.api;

public class InAppMessageResult {
    public final int a;

    public InAppMessageResult(int responseCode) {
        a = responseCode;
    }
}
