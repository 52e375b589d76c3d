// Stand-in for Google Play Billing (under the shortened names the release build gave it): checks each product of a purchase flow.
package com.android.billingclient.api;

import java.util.function.Consumer;

public class zzce implements Consumer<Object> {
    @Override
    public void accept(Object productDetailsParams) {
        if (productDetailsParams == null) {
            throw new NullPointerException("ProductDetailsParams cannot be null.");
        }
    }
}
