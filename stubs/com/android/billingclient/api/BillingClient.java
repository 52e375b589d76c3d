// Stand-in for Google Play Billing's client (under the shortened names the release build gave it:
// a acknowledgePurchase, b endConnection, c isFeatureSupported(subscriptions), d isReady,
// e launchBillingFlow, f queryProductDetailsAsync, g queryPurchasesAsync, h showInAppMessages,
// i startConnection). It answers unpaid: the account holds no purchase unless a test adds one to
// purchases, and a purchase flow buys nothing. Answers come later on the main thread.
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
            mainHandler.post(() -> purchasesUpdatedListener.d(new BillingResult(USER_CANCELED), null));
        }
        return result;
    }

    public void f(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        BillingResult result = result();
        mainHandler.post(() -> listener.a(result, new ArrayList<>()));
    }

    public void h(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        mainHandler.post(() -> listener.a(new InAppMessageResult(OK)));
    }
}
