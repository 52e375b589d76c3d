/*
 * Describes one ad place for registration in StrategyConfig. Subclasses supply the place id, a
 * view-tag-to-view-class map and a source-to-ad-type-to-request-class map, which StrategyConfig
 * stores under that id. The inflatedRequestConfigMap helper builds the nested request map one
 * entry at a time.
 */
package com.library.ad.strategy;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdView;

import java.util.HashMap;
import java.util.Map;

/**
 * 预配置类
 * <p>
 * 各业务实现当前类, 并将当前实现类注册到 {@link StrategyConfig#addPlaceConfig(BasePlaceConfig)}
 */
public abstract class BasePlaceConfig {

    /**
     * 广告位 Id
     */
    public abstract String placeId();

    /**
     * 注册自定义 {@link BaseAdView}
     * <p>
     * 放置的广告位展示 自定义广告样式
     */
    public abstract Map<String, Class<? extends BaseAdView>> viewClassConfigMap();

    /**
     * 注册自定义 {@link BaseAdRequest}
     * <p>
     * 该广告位需要请求的广告格式
     */
    public abstract Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap();

    /**
     * Uses no instance state, and a null map starts a new one, so calls can chain by passing back
     * the result. For example, inflating null with source "AM" yields {AM: {adType:
     * requestClazz}}.
     */
    public Map<String, Map<Integer, Class<? extends BaseAdRequest>>> inflatedRequestConfigMap(Map<String, Map<Integer, Class<? extends BaseAdRequest>>> requestConfigMap,
                                                                                              String source,
                                                                                              int adType,
                                                                                              Class<? extends BaseAdRequest> requestClazz) {
        if (requestConfigMap == null) {
            requestConfigMap = new HashMap<>();
        }
        Map<Integer, Class<? extends BaseAdRequest>> classMap = requestConfigMap.get(source);

        // Each source gets its own inner map on first use; a second call with the same source and
        // adType replaces the earlier class.
        if (classMap == null) {
            classMap = new HashMap<>();
            requestConfigMap.put(source, classMap);
        }
        classMap.put(adType, requestClazz);
        return requestConfigMap;
    }

}
