/*
 * Adapts a Google Mobile Ads AdListener to the library's event callbacks for interstitials and
 * banners. It also forwards to a listener that was installed earlier. Each callback checks the ad
 * type in mAdInfo to choose the library event, and some callbacks also log statistics or save a
 * last-shown time.
 */
package com.library.ad.strategy.show.admob;

import android.os.SystemClock;

import com.google.android.gms.ads.AdListener;
import com.library.ad.core.AdInfo;
import com.library.ad.core.OnAdEventListener;
import com.library.ad.data.bean.AdType;
import com.library.ad.statistics.AdEvent;
import com.library.ad.statistics.EventBean;
import com.library.ad.statistics.StatisticsConstants;
import com.library.ad.strategy.show.BaseShow;
import com.library.ad.utils.AdUtil;
import com.library.ad.utils.SharedPre;

class AdmobAdListener extends AdListener {
    private final AdListener adListener;
    private final BaseShow baseShow;
    private AdInfo mAdInfo;
    private OnAdEventListener adEventListener;
    /**
     * Click counter for this listener instance; it is pre-incremented, so the first click is
     * logged as "1" and the second as "2".
     */
    private int clickTime;

    public AdmobAdListener(BaseShow baseShow, AdListener listener, AdInfo info, OnAdEventListener eventListener) {
        this.baseShow = baseShow;
        this.adListener = listener;
        this.mAdInfo = info;
        this.adEventListener = eventListener;
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
        // When an event listener is present, a banner close is dropped and the wrapped listener is
        // not told either.
        if (adEventListener != null) {
            if (mAdInfo.getAdType() == AdType.Interstitial) {
                adEventListener.onClose(mAdInfo, 0);
            }
        } else {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    }

    public void onAdLeftApplication() {
        AdUtil.log("onAdLeftApplication");
        // Leaving the app counts as a click only for interstitials; banners count their click in
        // onAdOpened.
        if (adEventListener != null && mAdInfo.getAdType() == AdType.Interstitial) {
            adEventListener.onClick(mAdInfo, 0);
            AdEvent.add(new EventBean(mAdInfo, StatisticsConstants.ACTION_VIEW_CLICK,
                    String.valueOf(++clickTime)));
        }
    }

    @Override
    public void onAdLoaded() {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public void onAdOpened() {
        AdUtil.log("onAdOpened");
        if (mAdInfo != null) {
            if (mAdInfo.getAdType() == AdType.Interstitial) {
                // The key joins the frequency prefix with the place id, so each place keeps its
                // own last-shown elapsed time.
                SharedPre.instance().saveLong(SharedPre.KEY_PLACE_FREQUENCY +
                        mAdInfo.getPlaceId(), SystemClock.elapsedRealtime());
                if (adEventListener != null) {
                    adEventListener.onShow(mAdInfo, 0);
                }
                baseShow.onShowed();
            } else if (mAdInfo.getAdType() == AdType.Banner) {
                // For a banner, opening means the user tapped it, so it is counted as a click.
                if (adEventListener != null) {
                    adEventListener.onClick(mAdInfo, 0);
                    AdEvent.add(new EventBean(mAdInfo, StatisticsConstants.ACTION_VIEW_CLICK,
                            String.valueOf(++clickTime)));
                }
            }
        }

        // This runs for every ad type, even when mAdInfo is null.
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }

}
