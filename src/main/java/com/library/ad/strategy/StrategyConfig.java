/*
 * Process-wide registry of custom ad view classes and ad request classes, keyed by place id. Place
 * configs are stored whole by addPlaceConfig or extended one view tag at a time. BaseStrategy
 * later resolves a request class here by place, source and ad type before falling back to the
 * default factory. Both top-level maps are ConcurrentHashMaps, so a null place id throws
 * NullPointerException on put, get, containsKey or remove.
 */
package com.library.ad.strategy;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StrategyConfig {
    private static volatile StrategyConfig config;

    /**
     * Lazy singleton with double-checked locking; the volatile field makes the constructed
     * instance visible to other threads once it is assigned.
     */
    public static StrategyConfig instance() {
        if (config == null) {
            synchronized (StrategyConfig.class) {
                if (config == null) {
                    config = new StrategyConfig();
                }
            }
        }
        return config;
    }

    private StrategyConfig() {
    }

    private ConcurrentHashMap<String, Map<String, Class<? extends BaseAdView>>> adViewConfigMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Map<String, Map<Integer, Class<? extends BaseAdRequest>>>> requestConfigMap = new ConcurrentHashMap<>();

    public void addPlaceConfig(BasePlaceConfig config) {
        if (config == null || config.placeId() == null) {
            return; //非法配置信息
        }

        // Replaces any earlier entry for the same place id; a null map from the config is stored
        // as an empty HashMap, so later lookups find a map rather than nothing.
        adViewConfigMap.put(config.placeId(), config.viewClassConfigMap() == null ? new HashMap<>() : config.viewClassConfigMap());
        requestConfigMap.put(config.placeId(), config.requestConfigMap() == null ? new HashMap<>() : config.requestConfigMap());
    }

    public void addViewClassConfig(String placeId, String viewTag, Class<? extends BaseAdView> adViewClass) {
        Map<String, Class<? extends BaseAdView>> classMap;
        // Adds into the map already stored for the place, which may be the very map a
        // BasePlaceConfig returned, so that object sees the new tag too.
        if (adViewConfigMap.containsKey(placeId)) {
            classMap = adViewConfigMap.get(placeId);
        } else {
            classMap = new HashMap<>();
        }
        classMap.put(viewTag, adViewClass);
        adViewConfigMap.put(placeId, classMap);
    }

    /**
     * Returns the live map, not a copy; changes made through it affect every later lookup.
     */
    public ConcurrentHashMap<String, Map<String, Class<? extends BaseAdView>>> getAdViewConfigMap() {
        return adViewConfigMap;
    }

    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> getRequestConfig(String placeId) {
        return requestConfigMap.get(placeId);
    }

    public ConcurrentHashMap<String, Map<String, Map<Integer, Class<? extends BaseAdRequest>>>> getRequestConfigMap() {
        return requestConfigMap;
    }

    public Map<String, Class<? extends BaseAdView>> getViewClassConfig(String placeId) {
        return adViewConfigMap.get(placeId);
    }

    public void removeRequestConfig(String placeId) {
        requestConfigMap.remove(placeId);
    }

    public void removeViewClassConfig(String placeId) {
        this.adViewConfigMap.remove(placeId);
    }

    /**
     * Any missing level gives null; for example, a known place with no entry for the source
     * returns null without checking adType.
     */
    public Class<? extends BaseAdRequest> getRequestConfig(String placeId, String source, int adType) {
        Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfig = getRequestConfig(placeId);
        if (requestConfig != null) {
            Map<Integer, Class<? extends BaseAdRequest>> classMap = requestConfig.get(source);
            if (classMap != null) {
                return classMap.get(adType);
            }
        }
        return null;
    }

    public Class<? extends BaseAdView> getViewClassConfig(String placeId, String viewKey) {
        Map<String, Class<? extends BaseAdView>> configClassMap = getViewClassConfig(placeId);
        if (configClassMap != null) {
            return configClassMap.get(viewKey);
        }
        return null;
    }
}
