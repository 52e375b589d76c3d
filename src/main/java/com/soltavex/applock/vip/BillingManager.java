/*
 * Wraps a Play Billing client and derives the app's membership flag from it. The constructor
 * builds the client with this object as its purchase listener. It then hands billingClient.i a
 * BillingSetupListener whose success path reports readiness and then queries active subscriptions.
 * Work that needs a connection, in runConnected and queryActivePurchases, runs at once when
 * serviceConnected is true and otherwise only after a new successful setup. Purchase updates are
 * signature-checked, gathered in the shared purchases list, acknowledged and handed to the
 * BillingUpdatesListener. The query and in-app message paths write membership to Preferences.
 */
package com.soltavex.applock.vip;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltavex.Value;
import com.soltavex.applock.applock.view.LockedAppManagerActivity;
import com.soltavex.applock.config.Preferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public class BillingManager implements PurchasesUpdatedListener {
    /**
     * Receives readiness and purchase lists; fixed at construction.
     */
    public final BillingUpdatesListener updatesListener;
    /**
     * Only ever appended to, never cleared, so each onPurchasesLoaded call carries every verified
     * purchase this manager has seen, not just the latest batch.
     */
    public final ArrayList<Purchase> purchases = new ArrayList<>();
    /**
     * Set by BillingSetupListener: true after a zero setup code, false on disconnect;
     * endConnection does not reset it.
     */
    public boolean serviceConnected;
    /**
     * Nulled by endConnection; the null tests before acknowledging and before reconnecting rely on
     * that.
     */
    public BillingClient billingClient;
    public Activity activity;
    /**
     * Shared by every acknowledgement this manager sends and never reset, so the retry budget
     * covers all purchases together.
     */
    public int retryCount;

    public BillingManager(Context context, BillingUpdatesListener updatesListener) {
        this.updatesListener = updatesListener;
        BillingClient.Builder builder = new BillingClient.Builder(context);
        builder.a = new PendingPurchasesParams();
        builder.c = this;
        billingClient = builder.a();
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // Runs only after a successful setup, which has already set serviceConnected, so
        // queryActivePurchases sends its query directly instead of reconnecting.
        Runnable queryPurchase = new Runnable() {
            @Override
            public void run() {
                updatesListener.onBillingReady();
                queryActivePurchases();
            }
        };
        BillingSetupListener listener = new BillingSetupListener(this, queryPurchase);
        // The constructor returns before setup completes, so readiness and the first query arrive
        // later; a failed setup triggers neither.
        billingClient.i(listener);
    }

    /**
     * Only a result whose response code is 0 and whose list is non-null is processed; anything
     * else is ignored and the listener hears nothing. Each purchase is checked by
     * Security.verifySignature on its a and b fields, and an IOException counts as invalid. Valid
     * purchases are appended and acknowledged, and the listener then gets the whole accumulated
     * list, even when nothing new passed.
     */
    @Override
    public final void d(BillingResult billingResult, List<Purchase> purchaseList) {
        int responseCode = billingResult.a;
        if (responseCode == 0 && purchaseList != null) {
            for (Purchase purchase: purchaseList) {
                boolean isValid = false;
                try {
                    isValid = Security.verifySignature(purchase.a, purchase.b);
                } catch (IOException e) {
                    e.toString();
                }
                if (!isValid) {
                    purchase.toString();
                } else {
                    purchase.toString();
                    purchases.add(purchase);
                    acknowledgePurchase(purchase);
                }
            }
            updatesListener.onPurchasesLoaded(purchases);
        }
    }

    /**
     * Acts only when purchase.a() is 1 and the acknowledged field of purchase.c is false; a
     * missing field defaults to true, so such purchases are skipped. Success ends the connection.
     * A failure retries while retryCount stays under 2: with a fresh manager, the first failure
     * raises it to 1 and retries, and the second raises it to 2 and ends the connection.
     */
    public final void acknowledgePurchase(final Purchase purchase) {
        if (purchase.a() == 1) {
            JSONObject jsonObject = purchase.c;
            boolean isAck = jsonObject.optBoolean("acknowledged", true);
            boolean unack = Value.logEnabled;
            if (!isAck) {
                new AcknowledgePurchaseParams.Builder();
                // Prefers "token" and falls back to "purchaseToken"; when neither exists,
                // optString yields an empty string, not null.
                String pToken = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
                if (pToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgePurchaseParams acknowledgePurchaseParams = new AcknowledgePurchaseParams();
                acknowledgePurchaseParams.a = pToken;
                // A client already ended by an earlier acknowledgement makes this a silent no-op.
                if (billingClient == null) {
                    return;
                }
                billingClient.a(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void e(BillingResult billingResult) {
                        boolean logEnabled = Value.logEnabled;
                        if (billingResult != null && billingResult.a == 0) {
                            endConnection();
                        } else if (++retryCount < 2) {
                            // Retry the acknowledgement once before giving up
                            acknowledgePurchase(purchase);
                        } else {
                            endConnection();
                        }
                    }
                });
            }
        }
    }

    private static boolean hasValidSignature(Purchase purchase) {
        try {
            return Security.verifySignature(purchase.a, purchase.b);
        } catch (IOException e) {
            return false;
        }
    }

    public final void queryProductDetailsAsync(ProductDetailsResponseListener listener) {
        runConnected(new ProductDetailsQueryTask(this, listener));
    }

    public final void launchSubscription(ProductDetails productDetails, int offerIndex, Activity activity) {
        runConnected(new PurchaseFlowTask(this, productDetails, offerIndex, activity));
    }

    /**
     * Runs the task now when connected. Otherwise it registers a new BillingSetupListener carrying
     * the task, so the task runs only after a successful setup and is dropped if setup fails. With
     * billingClient null, nothing runs at all.
     */
    private void runConnected(Runnable task) {
        if (serviceConnected) {
            task.run();
        } else if (billingClient != null) {
            billingClient.i(new BillingSetupListener(this, task));
        }
    }

    /**
     * Acts only when billingClient.d() is true; billingClient.b() is then called and the field
     * nulled, while serviceConnected keeps its value.
     */
    public final void endConnection() {
        if (billingClient != null && billingClient.d()) {
            billingClient.b();
            billingClient = null;
        }
    }

    /**
     * Queries "subs" purchases and rewrites membership. Any successful response clears it first.
     * It is set true only in the success callback of billingClient.a, for a purchase whose a() is
     * 1, whose signature verifies and whose acknowledged field is true or missing. A failed query
     * leaves membership unchanged.
     */
    public final void queryActivePurchases() {
        Runnable queryToExecute = new Runnable() {
            @Override
            public void run() {
                boolean isChecked = true;
                // No query is sent when the client is null or billingClient.c().a is non-zero.
                if ((billingClient == null) ||
                        (billingClient != null && billingClient.c().a != 0)) {
                    isChecked = false;
                }
                if (isChecked) {
                    String skuType = "subs";
                    QueryPurchasesParams.Builder builder = new QueryPurchasesParams.Builder();
                    builder.a = skuType;
                    billingClient.g(new QueryPurchasesParams(builder),
                            new PurchasesResponseListener() {
                                @Override
                                public void a(BillingResult billingResult, List<Purchase> purchaseList) {
                                    if (billingResult != null && billingResult.a == 0) {
                                        if (purchaseList == null || purchaseList.isEmpty()) {
                                            Preferences.getInstance().setMember(false);
                                        } else {
                                            // Clearing before the loop means only a later
                                            // successful callback below can restore membership.
                                            Preferences.getInstance().setMember(false);
                                            for (Purchase purchase : purchaseList) {
                                                if (purchase.a() == 1 && hasValidSignature(purchase)) {
                                                    JSONObject jsonObject = purchase.c;
                                                    boolean isAck = jsonObject.optBoolean("acknowledged",
                                                            true);
                                                    if (isAck) {
                                                        new AcknowledgePurchaseParams.Builder();
                                                        String pToken = jsonObject.optString("token",
                                                                jsonObject.optString("purchaseToken"));
                                                        if (pToken == null) {
                                                            throw new IllegalArgumentException("Purchase token must be set");
                                                        }
                                                        AcknowledgePurchaseParams
                                                                acknowledgePurchaseParams = new AcknowledgePurchaseParams();
                                                        acknowledgePurchaseParams.a = pToken;
                                                        // Returning here leaves the rest of the list
                                                        // unchecked and membership false.
                                                        if (billingClient == null) {
                                                            return;
                                                        }
                                                        billingClient.a(acknowledgePurchaseParams,
                                                                new AcknowledgePurchaseResponseListener() {
                                                                    @Override
                                                                    public void e(BillingResult billingResult) {
                                                                        if (billingResult != null
                                                                                && billingResult.a == 0) {
                                                                            // Membership turns true only after this query
                                                                            // callback has returned; each qualifying purchase
                                                                            // sets it again.
                                                                            Preferences.getInstance().setMember(true);
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                }
            }
        };
        if (serviceConnected) {
            queryToExecute.run();
        } else {
            if (billingClient != null) {
                BillingSetupListener listener = new BillingSetupListener(this, queryToExecute);
                billingClient.i(listener);
            }
        }
    }

    /**
     * Does nothing for a finishing or destroyed activity. It requests in-app messages with the
     * value 2 in the params set. A result code of 1 marks the user a member and logs a RenewMember
     * event whose SUBSCRIPTION_STATUS is IN_APPMessaging; 0 and every other code change nothing.
     */
    public final void showInAppMessage(final LockedAppManagerActivity activity) {
        if (!activity.isFinishing()) {
            if (!activity.isDestroyed()) {
                final FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
                HashSet hashSet = new InAppMessageParams.Builder().a;
                int number = 2;
                Integer number2 = number;
                hashSet.add(number2);
                InAppMessageParams inAppMessageParams = new InAppMessageParams(hashSet);
                InAppMessageResponseListener inAppMessageResponseListener = new InAppMessageResponseListener() {
                    public void a(InAppMessageResult inAppMessageResult) {
                        int responseCode = inAppMessageResult.a;
                        if (responseCode != 0) {
                            switch (responseCode) {
                                case 1:
                                    Preferences.getInstance().setMember(true);
                                    Bundle bundle = new Bundle();
                                    String type = "IN_APPMessaging";
                                    bundle.putString("SUBSCRIPTION_STATUS", type);
                                    FirebaseAnalytics firebaseAnalytics = instance;
                                    String event = "RenewMember";
                                    firebaseAnalytics.logEvent(event, bundle);
                            }
                        }
                    }
                };
                billingClient.h(activity, inAppMessageParams, inAppMessageResponseListener);
            }
        }
    }

    /**
     * onBillingReady fires once per successful constructor setup, before the first subscription
     * query; onPurchasesLoaded receives the accumulated purchases list.
     */
    public interface BillingUpdatesListener {
        void onBillingReady();

        void onPurchasesLoaded(ArrayList<Purchase> purchases);
    }

    public interface ServiceConnectedListener {

    }
}
