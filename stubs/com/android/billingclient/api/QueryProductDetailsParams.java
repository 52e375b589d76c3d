// Stand-in for Google Play Billing (under the shortened names the release build gave it): the products to query, in a; a product's id in a and type in b.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzco;

public class QueryProductDetailsParams {
    public final zzco a;

    /**
     * No check here; the library rejects an empty list or mixed product types.
     */
    public QueryProductDetailsParams(Builder builder) {
        a = builder.a;
    }

    public static class Builder {
        public zzco a;
    }

    public static class Product {
        public final String a;
        public final String b;

        public Product(Builder builder) {
            a = builder.a;
            b = builder.b;
        }

        public static class Builder {
            public String a;
            public String b;
        }
    }
}
