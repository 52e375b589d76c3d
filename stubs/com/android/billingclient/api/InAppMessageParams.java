// Stand-in for Google Play Billing (under the shortened names the release build gave it): the in-app message categories to show, in a.
package com.android.billingclient.api;

import java.util.HashSet;

public class InAppMessageParams {
    public final HashSet a;

    public InAppMessageParams(HashSet categories) {
        a = categories;
    }

    public static class Builder {
        public final HashSet a = new HashSet();
    }
}
