/*
 * performLoad builds a Facebook AdView from the application context, the unit id and getAdSize,
 * then starts its load with one listener that stays attached after loading. An error is recorded
 * as a no-fill or other failure and passed to requestFailure; a load passes the AdView wrapped by
 * createResource to requestSuccess. Clicks and logged impressions of the shown banner go to the
 * inner event listener with index 0. There is no Activity or Play services check, so performLoad
 * always returns true.
 */
package com.library.ad.strategy.request.facebook;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.statistics.AdEvent;
import com.library.ad.statistics.EventBean;
import com.library.ad.statistics.StatisticsConstants;

/**
 * Loads one Facebook banner; the loaded AdView is the resource.
 */
public class FacebookBannerBaseRequest extends BaseAdRequest<AdView> {
    public FacebookBannerBaseRequest(@NonNull String unitId) {
        super("FB", unitId);
    }

    public AdSize getAdSize() {
        return AdSize.BANNER_HEIGHT_50;
    }

    /**
     * Records a failed load: no fill, or another error.
     */
    public void statisticsRequestFailed(AdError adError) {
        // NO_FILL_ERROR_CODE maps to the no-fill detail; every other error code maps to the
        // other-failure detail.
        Integer detail = adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE
                ? StatisticsConstants.DETAIL_AD_REQUEST_FAIL_NO_FILL : StatisticsConstants.DETAIL_AD_REQUEST_FAIL_OTHER;
        AdEvent.add(new EventBean(getAdInfo(), StatisticsConstants.ACTION_AD_REQUEST_FAIL, detail.toString()));
    }

    @Override
    public boolean performLoad(int loadType) {
        final AdView adView = new AdView(AdLibraryContext.getInstance(), getUnitId(), getAdSize());
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                statisticsRequestFailed(adError);
                requestFailure("network_failure", adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                requestSuccess("network_success", createResource(adView));
            }

            @Override
            public void onAdClicked(Ad ad) {
                getInnerAdEventListener().onClick(getAdInfo(), 0);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                getInnerAdEventListener().onShow(getAdInfo(), 0);
            }
        }).build());
        return true;
    }
}
