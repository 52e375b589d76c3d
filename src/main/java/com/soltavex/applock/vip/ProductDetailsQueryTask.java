/*
 * Builds a product details request for the single product "subs_applock" of type "subs" and sends
 * it through the manager's billing client. The listener given to
 * BillingManager.queryProductDetailsAsync is called only when the result and list are non-null and
 * the list has entries. Failed or empty responses are dropped without any signal. The task reads
 * manager.billingClient when it runs, so it relies on runConnected having scheduled it on a live
 * connection.
 */
package com.soltavex.applock.vip;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableIterator;

import java.util.HashSet;
import java.util.List;

class ProductDetailsQueryTask implements Runnable {
    public final ProductDetailsResponseListener listener;
    public final BillingManager manager;

    public ProductDetailsQueryTask(final BillingManager manager, ProductDetailsResponseListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        QueryProductDetailsParams.Builder eParamsB = new QueryProductDetailsParams.Builder();
        QueryProductDetailsParams.Product.Builder builder = new QueryProductDetailsParams.Product.Builder();
        builder.a = "subs_applock";
        builder.b = "subs";
        ImmutableList productsList =
                ImmutableList.of(
                        new QueryProductDetailsParams.Product(builder));
        if (productsList == null || (productsList != null && productsList.isEmpty())) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet productTypes = new HashSet();
        UnmodifiableIterator iterator = productsList.iterator();
        // Collects product types, skipping "play_pass_subs". Once the iterator is exhausted, at
        // most one distinct type is allowed, and then the request is built and sent. With the
        // single "subs" product the set holds one type, so the check passes.
        while (true) {
            if (!iterator.hasNext()) {
                boolean eParamsL = true;
                if (productTypes.size() > 1) {
                    eParamsL = false;
                }
                if (!eParamsL) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
                eParamsB.a = zzco.zzk(productsList);
                if (eParamsB.a == null) {
                    throw new IllegalArgumentException("Product list must be set to a non empty list.");
                }
                QueryProductDetailsParams queryProductDetailsParams = new QueryProductDetailsParams(eParamsB);
                manager.billingClient.f(queryProductDetailsParams, new ProductDetailsResponseListener() {
                    @Override
                    public void a(BillingResult billingResult, List<ProductDetails> list) {
                        // A null result, a null list or an empty list never reaches the listener.
                        if (billingResult != null && list != null && list.size() != 0) {
                            listener.a(billingResult, list);
                        }
                    }
                });
                // This return is the loop's only normal exit; the other ways out are the
                // exceptions above.
                return;
            }
            QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) iterator.next();
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
    }
}
