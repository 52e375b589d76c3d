/*
 * Wraps a list of ad data with an expiry timestamp and a show limit; isAvail is true only while
 * both hold, and each increaseShowTimes call moves the ad toward the limit.
 */
package com.library.ad.core;

import com.library.ad.utils.AdUtil;

import java.util.List;

public class AdResource<AdData> extends BaseResource<AdData> {

    /**
     * Ad的过期时间表现为时间戳（毫秒），小于等于0表示不过期
     */
    private final long mExpireTime;

    /**
     * 最大展示次数，小于等于0表示不限制
     */
    private final int mMaxShowTimes;

    /**
     * 当前展示次数
     */
    private int mShowTimes = 0;

    /**
     * @param datas      广告数据列表
     * @param expireTime 广告过期时间（时间戳）
     * @param maxTimes   最大广告展示次数
     */
    public AdResource(List<AdData> datas, long expireTime, int maxTimes) {
        super(datas);
        mExpireTime = expireTime;
        mMaxShowTimes = maxTimes;
    }

    /**
     * 返回当前的展示次数
     */
    public int getShowTimes() {
        return mShowTimes;
    }


    /**
     * 展示次数+1
     */
    public synchronized void increaseShowTimes() {
        AdUtil.log("展示次数+1", ++mShowTimes, this);
    }


    /**
     * 是否可用，当在有效时间内和展示次数范围内
     */
    @Override
    public boolean isAvail() {
        // Example: an expireTime of 0 never expires, while any positive timestamp at or before the
        // current millisecond makes the ad unusable.
        boolean isTimeValid = mExpireTime > System.currentTimeMillis() || mExpireTime <= 0;
        // With a limit of 3, the ad stays usable after two shows and fails once the count reaches
        // 3.
        boolean isShowValid = mShowTimes < mMaxShowTimes || mMaxShowTimes <= 0;
        AdUtil.log("是否有效:", (isTimeValid && isShowValid) ? "是" : "否",
                " ( 时间有效：", isTimeValid ? "是" : "否",
                " 展示有效：", isShowValid ? "是" : "否", ")", this);
        return isTimeValid && isShowValid;
    }

}
