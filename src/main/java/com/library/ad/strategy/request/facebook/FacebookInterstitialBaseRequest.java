/*
 * performLoad creates an InterstitialAd from the application context and unit id, starts its load
 * and always returns true. Only two listener events act here: onAdLoaded passes the ad wrapped by
 * createResource to requestSuccess, and onError calls requestFailure without recording any
 * statistics. The display, dismissal, click and impression callbacks are left empty.
 */
package com.library.ad.strategy.request.facebook;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdRequest;

/**
 * Loads one Facebook interstitial; the loaded ad is the resource. FacebookInterstitialShow wraps
 * this listener to report the display and dismissal.
 */
public class FacebookInterstitialBaseRequest extends BaseAdRequest<InterstitialAd> {
    public FacebookInterstitialBaseRequest(@NonNull String unitId) {
        super("FB", unitId);
    }

    @Override
    public boolean performLoad(int loadType) {
        // interstitialAd is final so that the listener can pass this same object to createResource
        // once it has loaded.
        final InterstitialAd interstitialAd = new InterstitialAd(AdLibraryContext.getInstance(), getUnitId());
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                requestFailure("network_failure", adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                requestSuccess("network_success", createResource(interstitialAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
        return true;
    }
}
