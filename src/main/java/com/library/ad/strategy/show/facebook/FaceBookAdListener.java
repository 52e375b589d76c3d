/*
 * Wraps an Audience Network AdListener. Load and error callbacks pass straight to the wrapped
 * listener. Clicks and impressions go to the app's OnAdEventListener instead when one is given.
 * Each click is also recorded as a statistics event, and each impression tells the owning BaseShow
 * that the ad was shown.
 */
package com.library.ad.strategy.show.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.library.ad.core.AdInfo;
import com.library.ad.core.OnAdEventListener;
import com.library.ad.statistics.AdEvent;
import com.library.ad.statistics.EventBean;
import com.library.ad.statistics.StatisticsConstants;
import com.library.ad.strategy.show.BaseShow;

class FaceBookAdListener implements AdListener {

    private final BaseShow baseShow;
    private final AdListener adListener;
    private OnAdEventListener adEventListener;
    private AdInfo mAdInfo;
    /**
     * Clicks seen by this wrapper so far; it starts at 0, so the first click is logged with the
     * value "1".
     */
    private int clickTime;

    public FaceBookAdListener(BaseShow baseShow, AdListener adListener, AdInfo adInfo, OnAdEventListener adEventListener) {
        this.baseShow = baseShow;
        this.adListener = adListener;

        this.mAdInfo = adInfo;
        this.adEventListener = adEventListener;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (adListener != null)
            adListener.onError(ad, adError);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (adListener != null)
            adListener.onAdLoaded(ad);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Either the app listener or the wrapped listener gets the click, never both.
        if (adEventListener == null) {
            if (adListener != null)
                adListener.onAdClicked(ad);
        } else {
            adEventListener.onClick(mAdInfo, 0);
        }
        if (mAdInfo != null) {
            AdEvent.add(new EventBean(mAdInfo, StatisticsConstants.ACTION_VIEW_CLICK, String.valueOf(++clickTime)));
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (adEventListener == null) {
            if (adListener != null)
                adListener.onLoggingImpression(ad);
        } else {
            adEventListener.onShow(mAdInfo, 0);
        }
        // Runs for every impression, whichever listener received it.
        baseShow.onShowed();
    }
}
