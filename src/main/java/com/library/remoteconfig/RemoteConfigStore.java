/*
 * Keeps configuration values in a plain map with no locking of its own; RemoteConfig wraps each of
 * its calls in its read-write lock. The map may be null: reads then return null or an empty set,
 * and put creates a fresh HashMap.
 */
package com.library.remoteconfig;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class RemoteConfigStore {
    private Map<String, String> storeMap;

    public RemoteConfigStore() {
        this(new HashMap<String, String>());
    }

    public RemoteConfigStore(final Map<String, String> storeMap) {
        this.storeMap = storeMap;
    }

    public String get(final String key) {
        if (this.storeMap != null) {
            return this.storeMap.get(key);
        }
        return null;
    }

    /**
     * Returns a new TreeSet, so keys come out in natural order. For prefix "ad_", keys "ad_b", "x"
     * and "ad_a" give [ad_a, ad_b].
     */
    public Set<String> getKeysByPrefix(final String prefix) {
        final Set<String> set = new TreeSet<>();
        if (this.storeMap == null) {
            return set;
        }
        // No prefix: every key matches
        if (TextUtils.isEmpty(prefix)) {
            set.addAll(this.storeMap.keySet());
            return set;
        }
        for (final String s : this.storeMap.keySet()) {
            if (s != null && s.startsWith(prefix)) {
                set.add(s);
            }
        }
        return set;
    }

    public void put(final String key, final String value) {
        if (this.storeMap == null) {
            this.storeMap = new HashMap<>();
        }
        this.storeMap.put(key, value);
    }

    public String remove(final String key) {
        if (this.storeMap != null) {
            return this.storeMap.remove(key);
        }
        return null;
    }

    public void removeAll() {
        if (this.storeMap != null) {
            this.storeMap.clear();
        }
    }

    public void setStoreMap(final Map<String, String> storeMap) {
        this.storeMap = storeMap;
    }
}
