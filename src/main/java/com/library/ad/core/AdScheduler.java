/*
 * Static entry point for loading and showing ads: load wraps a tag and requests in a
 * RequestManager, while showByCache looks up the cached resource under the result's key and hands
 * it, with the container, to the result for binding. The other methods delegate to the shared
 * AdCache, and cacheCount and hasCache prune expired or empty entries as a side effect.
 */
package com.library.ad.core;

import android.view.ViewGroup;

import com.library.ad.data.bean.AdType;
import com.library.ad.utils.AdUtil;

import java.util.List;

public class AdScheduler {

    /**
     * @param requests 广告请求
     * @return 请求管理器（请求启动、监听）
     */
    public static RequestManager load(Object tag, BaseAdRequest<?>... requests) {
        return new RequestManager(tag, requests);
    }

    /**
     * @param requests 广告请求
     * @return 请求管理器（请求启动、监听）
     */
    public static RequestManager load(List<BaseAdRequest<?>> requests, Object tag) {
        return new RequestManager(requests, tag);
    }

    /**
     * @param result    广告结果，以其key查找缓存
     * @param container 广告容器，ad展示的view要如何排列、尺寸大小、关闭按钮等等、这都是排版的问题交由用户进行设置
     * @return 是否绑定成功
     */
    public static boolean showByCache(BaseAdResult result, ViewGroup container) {
        if (result == null) {
            AdUtil.log("AdScheduler.show(): BaseAdResult is null!!");
            return false;
        }

        // Only Native and Banner results need a view container; other types may pass null.
        if (result.getAdType() == AdType.Native || result.getAdType() == AdType.Banner) {//需要容器的广告类型
            if (container == null) {
                AdUtil.log("AdScheduler.show(): container is null!!");
                return false;
            }
        }


        BaseResource<?> resource = AdCache.getInstance().get(result.getKey());
        boolean bindAll = result.bind(container, resource);
        // A successful bind that leaves the resource unusable, for example once its show limit has
        // been reached, drops the cache entry.
        if (bindAll && !resource.isAvail())
            AdCache.getInstance().remove(result.getKey());

        return bindAll;
    }

    /**
     * @return 是否存在有效缓存
     */
    public static boolean hasCache(String key) {
        return cacheCount(key) > 0;
    }

    /**
     * @return 有效缓存的数量
     */
    public static int cacheCount(String key) {
        return AdCache.getInstance().availCount(key);
    }

    /**
     * @param cacheKey 移除指定缓存
     */
    public static void removeCache(String cacheKey) {
        AdCache.getInstance().remove(cacheKey);
    }


    /**
     * 清空缓存
     */
    public static void clearCache() {
        AdCache.getInstance().clear();
    }
}
