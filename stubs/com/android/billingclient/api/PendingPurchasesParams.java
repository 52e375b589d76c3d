// Stand-in for Google Play Billing (under the shortened names the release build gave it): pending-purchase support.
package com.android.billingclient.api;

public class PendingPurchasesParams {
}
