/*
 * Implements the consume-result callback f; calling it throws a NullPointerException, because it
 * throws null.
 */
package com.soltavex.applock.vip;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

class ConsumeResponseHandler implements ConsumeResponseListener {
    @Override
    public void f(BillingResult billingResult, String outToken) {
        throw null;
    }
}
