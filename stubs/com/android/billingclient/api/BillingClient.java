// Stand-in for Google Play Billing's client (under the shortened names the release build gave it:
// a acknowledgePurchase, b endConnection, c isFeatureSupported(subscriptions), d isReady,
// e launchBillingFlow, f queryProductDetailsAsync, g queryPurchasesAsync, h showInAppMessages,
// i startConnection). It answers unpaid: the account holds no purchase unless a test adds one to
// purchases, and a purchase flow buys nothing: it reports the account's purchases of its product (those
// a test added), or else that the user cancelled. The store's catalogue holds one subscription with a
// monthly, a 3-month and a yearly plan. Answers come later on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_NOT_OWNED = 8;
    public static final int SERVICE_DISCONNECTED = -1;

    public static final List<Purchase> purchases = new ArrayList<>();

    // Each subscription of the store's catalogue: its id, then each plan's billing period and price.
    private static final String[][] SUBSCRIPTIONS = {{"subs_applock", "P1M", "$2.99", "P3M", "$6.99", "P1Y", "$19.99"}};

    // The last purchase flow this client was asked to show.
    public BillingFlowParams flow;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean connected;

    private BillingClient(Builder builder) {
        purchasesUpdatedListener = builder.c;
    }

    public static class Builder {
        public PendingPurchasesParams a;
        public PurchasesUpdatedListener c;

        public Builder(Context context) {
        }

        public BillingClient a() {
            if (c == null || a == null) {
                throw new IllegalArgumentException("A purchases listener and pending purchases are required.");
            }
            return new BillingClient(this);
        }
    }

    private BillingResult result() {
        return new BillingResult(connected ? OK : SERVICE_DISCONNECTED);
    }

    /**
     * The client is ready at once, so d is true before the posted setup answer runs; the library
     * stays not ready until its service binds, and nothing here ever calls the listener's c.
     */
    public void i(BillingClientStateListener listener) {
        connected = true;
        mainHandler.post(() -> listener.b(result()));
    }

    public boolean d() {
        return connected;
    }

    public void b() {
        connected = false;
    }

    public BillingResult c() {
        return result();
    }

    /**
     * Ignores the product type in params and returns every purchase a test added; the library
     * returns only purchases of that type.
     */
    public void g(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> held = connected ? new ArrayList<>(purchases) : null;
        BillingResult result = result();
        mainHandler.post(() -> listener.a(result, held));
    }

    public void a(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int code = connected ? ITEM_NOT_OWNED : SERVICE_DISCONNECTED;
        for (Purchase purchase : purchases) {
            if (connected && params.a.equals(purchase.c.optString("purchaseToken"))) {
                try {
                    purchase.c.put("acknowledged", true);
                    code = OK;
                } catch (JSONException ignored) {
                }
            }
        }
        BillingResult result = new BillingResult(code);
        mainHandler.post(() -> listener.e(result));
    }

    public BillingResult e(Activity activity, BillingFlowParams params) {
        BillingResult result = result();
        if (connected) {
            flow = params;
            String productId = ((BillingFlowParams.ProductDetailsParams) params.e.get(0)).a.d();
            List<Purchase> made = new ArrayList<>();
            for (Purchase purchase : purchases) {
                if (purchase.b().contains(productId)) {
                    made.add(purchase);
                }
            }
            BillingResult flowResult = new BillingResult(made.isEmpty() ? USER_CANCELED : OK);
            mainHandler.post(() -> purchasesUpdatedListener.d(flowResult, made.isEmpty() ? null : made));
        }
        return result;
    }

    public void f(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (Object item : params.a) {
            QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) item;
            for (String[] subscription : SUBSCRIPTIONS) {
                if (connected && "subs".equals(product.b) && subscription[0].equals(product.a)) {
                    List<ProductDetails.SubscriptionOfferDetails> offers = new ArrayList<>();
                    for (int i = 1; i < subscription.length; i += 2) {
                        List<ProductDetails.PricingPhase> phases = new ArrayList<>();
                        phases.add(new ProductDetails.PricingPhase(subscription[i], subscription[i + 1]));
                        // Offer tokens are built as id:period, for example subs_applock:P3M, which
                        // the tests read back from flow; the library's tokens are opaque.
                        offers.add(new ProductDetails.SubscriptionOfferDetails(product.a + ":" + subscription[i],
                                new ProductDetails.PricingPhases(phases)));
                    }
                    found.add(new ProductDetails(product.a, offers));
                }
            }
        }
        BillingResult result = result();
        mainHandler.post(() -> listener.a(result, found));
    }

    /**
     * Always reports 0 without showing anything, so a status update (1) never arrives.
     */
    public void h(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        mainHandler.post(() -> listener.a(new InAppMessageResult(OK)));
    }
}
