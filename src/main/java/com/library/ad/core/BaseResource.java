/*
 * Wraps one SDK's list of ad data with a count. get returns the list itself rather than a copy, so
 * destroy empties it for every holder. Subclasses decide whether the ad is still usable.
 */
package com.library.ad.core;

import java.util.List;

/**
 * 广告的基类，间接用于广告缓存
 *
 * @param <AdData> 不同的SDK，不同的广告数据
 */
public abstract class BaseResource<AdData> {
    private final List<AdData> mAdDataList;
    private int mCount = 1;

    public BaseResource(List<AdData> data) {
        mAdDataList = data;
    }

    public abstract boolean isAvail();

    public void destroy() {
        mAdDataList.clear();
    }

    public List<AdData> get() {
        return mAdDataList;
    }

    public int getCount() {
        return mCount;
    }

    public BaseResource<AdData> setCount(int count) {
        mCount = count;
        return this;
    }
}
