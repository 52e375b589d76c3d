// Stand-in for Google Play Billing (under the shortened names the release build gave it): the product type to query, in a.
package com.android.billingclient.api;

public class QueryPurchasesParams {
    public final String a;

    public QueryPurchasesParams(Builder builder) {
        a = builder.a;
    }

    public static class Builder {
        public String a;
    }
}
