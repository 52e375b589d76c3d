/*
 * Common base for every ad show strategy. It holds the ad result and the AdInfo taken from it at
 * construction. It supplies a listener that relays each ad event to the result's own listener, if
 * one is set. Subclasses implement show, which renders the data, and onShowed, which records that
 * a show happened. getKey pairs place and unit ids to identify an ad.
 */
package com.library.ad.strategy.show;

import android.view.ViewGroup;

import com.library.ad.core.AdInfo;
import com.library.ad.core.BaseAdResult;
import com.library.ad.core.BaseResource;
import com.library.ad.core.OnAdEventListener;
import com.library.ad.statistics.AdEvent;

/***
 * 抽象广告展示层
 *
 * @param <AdData>
 */
public abstract class BaseShow<AdData> {
    /**
     * Defaults to true. Among these classes only OpenBaseShow reads it, to decide whether to hide
     * the container before showing.
     */
    public boolean isGone = true;
    protected BaseAdResult mAdResult;
    protected AdInfo mAdInfo;

    /**
     * The result must not be null because getAdInfo is called on it right away. mAdInfo is
     * captured once here, so a later change to the result's AdInfo object reference is not seen.
     */
    public BaseShow(BaseAdResult result) {
        mAdResult = result;
        mAdInfo = result.getAdInfo();
    }

    /**
     * Each callback checks for a listener on the result at the time it fires. So a listener set or
     * cleared after construction is honoured, and a missing one is silently skipped.
     */
    protected OnAdEventListener adEventListener = new OnAdEventListener() {
        @Override
        public void onClose(AdInfo adInfo, int position) {
            if (mAdResult.getAdEventListener() != null) {
                mAdResult.getAdEventListener().onClose(adInfo, position);
            }
        }

        @Override
        public void onShow(AdInfo adInfo, int position) {
            if (mAdResult.getAdEventListener() != null) {
                mAdResult.getAdEventListener().onShow(adInfo, position);
            }
        }

        @Override
        public void onClick(AdInfo adInfo, int position) {
            if (mAdResult.getAdEventListener() != null) {
                mAdResult.getAdEventListener().onClick(adInfo, position);
            }
            // A click also triggers an upload of the collected statistics, whether or not a
            // listener is set.
            AdEvent.uploadInfo();
        }

        @Override
        public void onUserEarnedReward(AdInfo adInfo, int position) {
            if (mAdResult.getAdEventListener() != null) {
                mAdResult.getAdEventListener().onUserEarnedReward(adInfo, position);
            }
        }

        @Override
        public void onRewardedAdFailedToShow(AdInfo adInfo, int position) {
            if (mAdResult.getAdEventListener() != null) {
                mAdResult.getAdEventListener().onRewardedAdFailedToShow(adInfo, position);
            }
        }

        @Override
        public void onAdTimeOver(AdInfo adInfo, int position) {
            if (mAdResult.getAdEventListener() != null) {
                mAdResult.getAdEventListener().onAdTimeOver(adInfo, position);
            }
        }

        @Override
        public void onAdSkip(AdInfo adInfo, int position) {
            if (mAdResult.getAdEventListener() != null) {
                mAdResult.getAdEventListener().onAdSkip(adInfo, position);
            }
        }
    };

    /**
     * 统计广告展示结果
     */
    public abstract void onShowed();

    /**
     * 广告展示，如果要实现展示，子类可直接实现该方法。
     *
     * @param container 广告容器，插屏等无须
     * @param resource  数据
     * @return 实际展示结果
     */
    public abstract boolean show(ViewGroup container, BaseResource<AdData> resource);

    /**
     * 由广告位id与广告单元id组成的key
     */
    public String getKey() {
        // For example, place "p1" and unit "u2" give "p1_u2". A null mAdInfo here throws
        // NullPointerException.
        return mAdInfo.getPlaceId() + "_" + mAdInfo.getUnitId();
    }
}
