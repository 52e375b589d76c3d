/*
 * Builds billing flow parameters for one subscription offer and launches them through
 * manager.billingClient.e on the given activity. The offer token is read from details.h at
 * offerIndex and must be non-empty. It becomes the product entry's token, replacing any value
 * copied from details.a(). No old purchase token or external id is supplied, and the subscription
 * update params are filled with nulls and zero. The task expects a live connection, arranged by
 * BillingManager.launchSubscription through runConnected.
 */
package com.soltavex.applock.vip;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.zzce;
import com.google.android.gms.internal.play_billing.zzbe;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

class PurchaseFlowTask implements Runnable {
    public final ProductDetails details;
    public final int offerIndex;
    public final Activity activity;
    public final BillingManager manager;

    public PurchaseFlowTask(final BillingManager manager, ProductDetails productDetails, int offerIndex, Activity activity) {
        this.manager = manager;
        this.details = productDetails;
        this.offerIndex = offerIndex;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Read first, so a bad offerIndex fails before any params are built.
        String offerToken =
                details.h.get(offerIndex).a;

        BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder =
                new BillingFlowParams.ProductDetailsParams.Builder();
        productDetailsParamsBuilder.a = details;
        // Any value copied from details.a().a is provisional: the offer token overwrites b just
        // below.
        if (details.a() != null) {
            details.a().getClass();
            String buildIntent = details.a().a;
            if (buildIntent != null) {
                productDetailsParamsBuilder.b = buildIntent;
            }
        }

        // An empty or null token stops the launch with IllegalArgumentException.
        if (TextUtils.isEmpty(offerToken)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        productDetailsParamsBuilder.b = offerToken;
        zzbe.zzc(productDetailsParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
        if (productDetailsParamsBuilder.a.h != null) {
            zzbe.zzc(productDetailsParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }
        ImmutableList productDetailsParamsList =
                ImmutableList.of(
                        new BillingFlowParams.ProductDetailsParams(productDetailsParamsBuilder));

        BillingFlowParams.Builder billingFlowParamsBuilder = new BillingFlowParams.Builder();
        billingFlowParamsBuilder.a = new ArrayList<>(productDetailsParamsList);

        // Always true here, because the list was built from exactly one entry.
        boolean hasProducts = !billingFlowParamsBuilder.a.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        billingFlowParamsBuilder.a.forEach(new zzce());

        BillingFlowParams billingFlowParams = new BillingFlowParams();
        billingFlowParams.a = hasProducts && !((BillingFlowParams.ProductDetailsParams)
                billingFlowParamsBuilder.a.get(0)).a.d().isEmpty();
        billingFlowParams.b = null;
        billingFlowParams.c = null;
        BillingFlowParams.SubscriptionUpdateParams.Builder updateSubsParamsBuilder
                = billingFlowParamsBuilder.b;
        updateSubsParamsBuilder.getClass();

        // TextUtils.isEmpty(null) is true, so both flags are false and the first throw cannot
        // fire. The second throw then depends only on updateSubsParamsBuilder.a: if it is false,
        // the launch fails there.
        boolean hasToken = (!TextUtils.isEmpty(null) || !TextUtils.isEmpty(null));
        boolean hasExternalId = (!TextUtils.isEmpty(null));
        if (hasToken && hasExternalId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        if (!updateSubsParamsBuilder.a && !hasToken && !hasExternalId) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
        BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams =
                new BillingFlowParams.SubscriptionUpdateParams();
        subscriptionUpdateParams.a = null;
        subscriptionUpdateParams.c = 0;
        subscriptionUpdateParams.b = null;
        billingFlowParams.d = subscriptionUpdateParams;
        billingFlowParams.f = new ArrayList();
        billingFlowParams.g = false;

        // The product list is non-null here, so e is always filled through zzco.zzk.
        billingFlowParams.e = billingFlowParamsBuilder.a != null ? zzco
                .zzk(billingFlowParamsBuilder.a)
                : zzco.zzl();
        // Uses the activity passed to launchSubscription, not BillingManager.activity.
        manager.billingClient.e(activity, billingFlowParams);
    }
}
