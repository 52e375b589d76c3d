// Stand-in for Google Play Billing (under the shortened names the release build gave it): a gets the answer of a product details query.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void a(BillingResult billingResult, List<ProductDetails> productDetails);
}
