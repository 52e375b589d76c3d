// Stand-in for Google Play Billing (under the shortened names the release build gave it): the purchase token to acknowledge, in a.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public String a;

    /**
     * Empty here; the library's builder sets the purchase token and builds the params.
     */
    public static class Builder {
    }
}
