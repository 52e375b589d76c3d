/*
 * Ties one unit's AdInfo to how its ad gets on screen. bind picks a show class from the ad type:
 * NativeBaseShow for native ads, and ShowFactory for the other types. It then counts each
 * successful show on an AdResource. When a native view cannot be bound, the optional
 * ViewBindListener hears of it through onBindFail. getKey matches the key BaseAdRequest caches
 * under, which is how AdManager and AdScheduler find the cached resource for a result.
 */
package com.library.ad.core;

import android.view.ViewGroup;

import com.library.ad.data.bean.AdType;
import com.library.ad.strategy.show.BaseShow;
import com.library.ad.strategy.show.NativeBaseShow;
import com.library.ad.strategy.show.ShowFactory;

/**
 * Where and how one unit's ad is shown: the native view class, the app's event listener and the
 * listener told when a native view cannot be bound.
 *
 * @param <AdData> the network's ad object
 */
public class BaseAdResult<AdData> {
    private final AdInfo adInfo;
    private final Class<? extends BaseAdView> adViewClass;
    private final OnAdEventListener adEventListener;
    private final ViewBindListener viewBindListener;

    public BaseAdResult(AdInfo adInfo, Class<? extends BaseAdView> adViewClass, OnAdEventListener adEventListener,
                        ViewBindListener viewBindListener) {
        this.adInfo = adInfo;
        this.adViewClass = adViewClass;
        this.adEventListener = adEventListener;
        this.viewBindListener = viewBindListener;
    }

    /**
     * Shows the resource in the container with the show class of the ad type: a native view, a
     * banner, or a full-screen ad; a shown ad counts one show.
     *
     * @return whether the ad was shown
     */
    @SuppressWarnings("unchecked")
    public boolean bind(ViewGroup container, BaseResource<?> resource) {
        BaseShow show;
        // An unknown type, or a type with no show available, makes bind return false without
        // touching the container.
        switch (getAdType()) {
            case AdType.Native:
                show = new NativeBaseShow(this);
                break;
            case AdType.Banner:
                show = ShowFactory.getBannerShow(this);
                break;
            case AdType.Interstitial:
                show = ShowFactory.getInterstitialShow(this);
                break;
            case AdType.Video:
                show = ShowFactory.getVideoShow(this);
                break;
            case AdType.Open:
                show = ShowFactory.getOpenShow(this);
                break;
            case AdType.Reward:
                show = ShowFactory.getRewardShow(this);
                break;
            default:
                show = null;
                break;
        }
        if (show == null) {
            return false;
        }
        boolean shown = show.show(container, resource);
        // Only an AdResource tracks its shows. Other resources are shown but not counted.
        if (shown && resource instanceof AdResource) {
            ((AdResource<?>) resource).increaseShowTimes();
        }
        return shown;
    }

    public void onBindFail(AdInfo info, BindViewCode code) {
        // Without a listener, bind failures are dropped without notice.
        if (viewBindListener != null) {
            viewBindListener.onBindFail(info, code);
        }
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public int getAdType() {
        return adInfo.getAdType();
    }

    public String getKey() {
        // Same format as BaseAdRequest.getKey, e.g. "home_u1".
        return adInfo.getPlaceId() + "_" + adInfo.getUnitId();
    }

    public String getUnitId() {
        return adInfo.getUnitId();
    }

    public String getAdSource() {
        return adInfo.getAdSource();
    }

    public OnAdEventListener getAdEventListener() {
        return adEventListener;
    }

    @SuppressWarnings("rawtypes")
    public Class getAdViewClass() {
        return adViewClass;
    }

    /**
     * Which of the view's layouts is used.
     */
    public int getLayoutIndex() {
        // Always 0 in this class.
        return 0;
    }

    public ViewBindListener getViewBindListener() {
        return viewBindListener;
    }

    public enum BindViewCode {
        /**
         * The reasons a native view can fail to bind. Each is passed to
         * ViewBindListener.onBindFail.
         */
        NULL_AD_VIEW_CLASS, NULL_AD_CONTAINER, NULL_AD_RESOURCE, FAIL_INIT_AD_VIEW_CLASS, FAIL_BIND_DATA
    }

    /**
     * Told why a native ad could not be put into its container.
     */
    public interface ViewBindListener {
        void onBindFail(AdInfo info, BindViewCode code);
    }
}
