// Stand-in for Google Play Billing (under the shortened names the release build gave it): a purchase: its JSON in a, signature in b, parsed JSON in c; a() is its state, b() its products.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        a = originalJson;
        b = signature;
        c = new JSONObject(originalJson);
    }

    /**
     * 1 purchased, 2 pending.
     */
    public int a() {
        return c.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    public List<String> b() {
        List<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }

    public int getPurchaseState() {
        return a();
    }

    public List<String> getProducts() {
        return b();
    }
}
