// Stand-in for Google Play Billing (under the shortened names the release build gave it): d gets the purchases a purchase flow made.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void d(BillingResult billingResult, List<Purchase> purchases);
}
