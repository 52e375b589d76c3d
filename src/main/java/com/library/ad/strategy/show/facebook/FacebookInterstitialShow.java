/*
 * Shows an Audience Network interstitial after putting a FaceBookInterstitialAdListener in front
 * of its existing listener. When both are set, the wrapper sends display, dismissal and click
 * events to the app's OnAdEventListener with the outer show's ad info. Otherwise it sends them to
 * the original listener, so the two never receive the same one of these events. Load, error and
 * impression callbacks always go to the original listener. Each display also calls onShowed, and
 * each click with ad info present is logged as a statistics event.
 */
package com.library.ad.strategy.show.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.library.ad.core.BaseAdResult;
import com.library.ad.statistics.AdEvent;
import com.library.ad.statistics.EventBean;
import com.library.ad.statistics.StatisticsConstants;
import com.library.ad.strategy.show.InterstitialBaseShow;
import com.library.ad.utils.PhoneUtil;

public class FacebookInterstitialShow extends InterstitialBaseShow<InterstitialAd> {

    private InterstitialAd facebookInterstitialAd;
    public FacebookInterstitialShow(BaseAdResult baseAdResult) {
        super(baseAdResult);
    }
    private int showTimes;
    @Override
    public boolean interstitialShow(InterstitialAd interstitialAd) {
        // The wrapper is installed before show() is called, so callbacks from this showing pass
        // through it.
        this.facebookInterstitialAd = interstitialAd;
        // The ad's own listener is wrapped so that display, dismissal and clicks reach the app.
        InterstitialAdListener facebookInterstitialAdListener =
                (InterstitialAdListener) PhoneUtil.getFieldByType(interstitialAd, InterstitialAdListener.class);
        PhoneUtil.setFieldByType(interstitialAd, InterstitialAdListener.class,
                new FaceBookInterstitialAdListener(facebookInterstitialAdListener));
        facebookInterstitialAd.show();
        return true;
    }

    /**
     * An inner, non-static class, so it reads mAdInfo and adEventListener from the enclosing show
     * when each callback runs, not when it is constructed.
     */
    public class FaceBookInterstitialAdListener implements InterstitialAdListener {

        private final InterstitialAdListener listener;
        /**
         * Each interstitialShow call installs a new wrapper, so the count restarts at 0 and the
         * first click of every showing is logged as "1".
         */
        private int clickTime;

        public FaceBookInterstitialAdListener(InterstitialAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            if (mAdInfo == null || adEventListener == null) {
                if (listener != null)
                    listener.onInterstitialDisplayed(ad);
            } else {
                adEventListener.onShow(mAdInfo, 0);
            }
            // Called on every display, whichever listener was told.
            onShowed();
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            if (mAdInfo == null || adEventListener == null) {
                if (listener != null)
                    listener.onInterstitialDismissed(ad);
            } else {
                adEventListener.onClose(mAdInfo, 0);
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            if (listener != null)
                listener.onError(ad, adError);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            if (listener != null)
                listener.onAdLoaded(ad);
        }

        @Override
        public void onAdClicked(Ad ad) {
            if (mAdInfo == null || adEventListener == null) {
                AdListener adListener = listener;
                if (adListener != null)
                    adListener.onAdClicked(ad);
            } else {
                adEventListener.onClick(mAdInfo, 0);
            }
            // Logging depends only on mAdInfo, so a click is recorded even when it went to the
            // original listener.
            if (mAdInfo != null) {
                AdEvent.add(new EventBean(mAdInfo, StatisticsConstants.ACTION_VIEW_CLICK, String.valueOf(++clickTime)));
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            if (listener != null)
                listener.onLoggingImpression(ad);
        }
    }
}
