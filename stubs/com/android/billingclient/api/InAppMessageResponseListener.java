// Stand-in for Google Play Billing (under the shortened names the release build gave it): a gets the result of showing in-app messages.
package com.android.billingclient.api;

public interface InAppMessageResponseListener {
    void a(InAppMessageResult result);
}
