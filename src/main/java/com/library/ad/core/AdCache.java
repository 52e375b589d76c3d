/*
 * Keeps one process-wide map from string keys to ad resources, created lazily through
 * double-checked locking. Callers store resources with cache and read them with get, which first
 * runs availCount; that check destroys and deletes an entry that is expired or holds no data, so
 * counts and reads also prune stale entries.
 */
package com.library.ad.core;

import com.library.ad.utils.AdUtil;

import java.util.HashMap;

/**
 * Singleton in-memory cache of ad resources keyed by string.
 */

class AdCache {

    private final HashMap<String, BaseResource<?>> mCache = new HashMap<>(10);

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AdCache INSTANCE = null;

    private AdCache() {
    }

    public static AdCache getInstance() {
        if (INSTANCE == null) {
            synchronized (AdCache.class) {
                // The second null check stops two threads that both passed the first check from
                // creating two instances.
                if (INSTANCE == null) INSTANCE = new AdCache();
            }
        }
        return INSTANCE;
    }

    /**
     * 无效或内容为空的缓存会被直接删除
     *
     * @param key 缓存键
     * @return 有效缓存的数量，不存在或无效时为0
     */
    public int availCount(String key) {

        int count = 0;
        BaseResource<?> resource = mCache.get(key);

        if (resource != null) {//ad not null
            if (resource.isAvail()) {
                count = resource.get().size();
                AdUtil.log("缓存存在且未过期", key, count);
                if (count == 0) {//完全没有内容
                    AdUtil.log("缓存存在且未过期，但内容不存在，直接删除", key);
                    resource.destroy();
                    mCache.remove(key);
                }
            } else {//ad expired
                AdUtil.log("缓存存在但已失效，直接删除", key);
                resource.destroy();
                mCache.remove(key);
            }
        } else {
            AdUtil.log("缓存不存在", key);
        }

        return count;
    }


    public void cache(String key, BaseResource<?> resource) {
        this.mCache.put(key, resource);
    }

    public void clear() {
        mCache.clear();
    }

    public BaseResource<?> get(String key) {
        // A zero count also covers an entry that availCount has just removed, so the second lookup
        // runs only for usable entries.
        if (availCount(key) > 0) {
            return mCache.get(key);
        } else {
            return null;
        }
    }

    public void remove(String key) {
        AdUtil.log("移除缓存:" + key);
        mCache.remove(key);
    }
}
