// Stand-in for Google Play Billing (under the shortened names the release build gave it): a gets the answer of a purchases query.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void a(BillingResult billingResult, List<Purchase> purchases);
}
