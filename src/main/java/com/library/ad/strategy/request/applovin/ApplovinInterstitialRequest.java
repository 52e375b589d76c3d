/*
 * Loads an AppLovin MAX interstitial for a placement and bridges its lifecycle to BaseAdRequest.
 * performLoad creates a new MaxInterstitialAd, registers this object as its listener and starts
 * loading. onAdLoaded wraps that same instance through createResource and reports success, and
 * onAdLoadFailed reports the MaxError. After the ad is shown, the display, hide and click
 * callbacks map to onShow, onClose and onClick on the inner event listener, each with the current
 * ad info.
 */
package com.library.ad.strategy.request.applovin;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.utils.AdUtil;

public class ApplovinInterstitialRequest extends BaseAdRequest<MaxInterstitialAd> implements MaxAdListener {

    public ApplovinInterstitialRequest(@NonNull String unitId) {
        super("ALV", unitId);
    }

    /**
     * Replaced on each performLoad; onAdLoaded wraps whatever instance this field holds at that
     * moment.
     */
    private MaxInterstitialAd interstitialAd;

    @Override
    public void onAdLoaded(MaxAd ad) {
        AdUtil.log("onAdLoaded");
        requestSuccess("network_success", createResource(interstitialAd));
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        AdUtil.log("onAdDisplayed");
        getInnerAdEventListener().onShow(getAdInfo(), 0);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AdUtil.log("onAdHidden");
        getInnerAdEventListener().onClose(getAdInfo(), 0);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AdUtil.log("onAdClicked");
        getInnerAdEventListener().onClick(getAdInfo(), 0);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        AdUtil.log("onAdLoadFailed");
        requestFailure("network_failure", error);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A display failure is only logged; no close or failure event reaches the inner listener.
        AdUtil.log("onAdDisplayFailed");
    }

    @Override
    public boolean performLoad(int loadType) {
        if (AdLibraryContext.getActivity() == null) return false;
        if (AdUtil.CANCELID.equals(getPlaceId())) {
            return false;
        }

        interstitialAd = new MaxInterstitialAd(getUnitId(), AdLibraryContext.getActivity());
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
        return true;
    }

}
