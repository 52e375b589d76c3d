/*
 * Process-wide map from request key to the request currently in flight. RequestManager uses it to
 * adopt a running request instead of starting a duplicate. Adding under an existing key replaces
 * the earlier entry.
 */
package com.library.ad.core;

import com.library.ad.utils.AdUtil;

import java.util.HashMap;

/**
 * 请求记录表
 */
class RequestingTracker {

    private static final RequestingTracker sRequestingTracker = new RequestingTracker();
    /**
     * A key with no entry makes get return null, which RequestManager takes as permission to start
     * a new request.
     */
    private final HashMap<String, BaseAdRequest> mTracker;

    private RequestingTracker() {
        mTracker = new HashMap<>();
    }

    /**
     * 添加请求记录
     *
     * @param key        unit id
     * @param adRequest adRequest
     */
    public static void add(String key, BaseAdRequest adRequest) {
        AdUtil.log("向请求记录中添加请求", adRequest, key);
        sRequestingTracker.mTracker.put(key, adRequest);
    }

    public static BaseAdRequest get(String key) {
        return sRequestingTracker.mTracker.get(key);
    }

    public static void remove(String key) {
        AdUtil.log("从请求记录中移除请求", key);
        sRequestingTracker.mTracker.remove(key);
    }
}
