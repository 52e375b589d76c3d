// Stand-in for Google Play Billing (under the shortened names the release build gave it): what a purchase flow buys.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzco;

import java.util.ArrayList;

public class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public SubscriptionUpdateParams d;
    public zzco e;
    public ArrayList f;
    public boolean g;

    public static class Builder {
        public ArrayList a;
        public SubscriptionUpdateParams.Builder b = new SubscriptionUpdateParams.Builder();
    }

    /**
     * The product in a and the chosen offer's token in b.
     */
    public static class ProductDetailsParams {
        public final ProductDetails a;
        public final String b;

        /**
         * Copies without checks; the library's build throws when the product or a subscription's
         * offer token is missing.
         */
        public ProductDetailsParams(Builder builder) {
            a = builder.a;
            b = builder.b;
        }

        public static class Builder {
            public ProductDetails a;
            public String b;
        }
    }

    public static class SubscriptionUpdateParams {
        public String a;
        public String b;
        public int c;

        /**
         * a: no old subscription is being replaced.
         */
        public static class Builder {
            public boolean a = true;
        }
    }
}
