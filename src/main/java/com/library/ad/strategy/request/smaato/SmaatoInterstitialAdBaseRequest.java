/*
 * Loads a Smaato interstitial for the unit id through one listener object held by the request.
 * performLoad gives up when there is no Activity or when the place id equals AdUtil.CANCELID.
 * Otherwise it hands the unit id and the listener to Interstitial.loadAd and returns true once the
 * request has started. The listener reports load success and failures to the base request. It
 * forwards impression, click, close and expiry to the inner event listener when one is present.
 */
package com.library.ad.strategy.request.smaato;

import androidx.annotation.NonNull;

import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.utils.AdUtil;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

public class SmaatoInterstitialAdBaseRequest extends BaseAdRequest<InterstitialAd> {
    public SmaatoInterstitialAdBaseRequest(@NonNull String unitId) {
        super("SMA", unitId);
    }

    @Override
    public boolean performLoad(int loadType) {
        if (AdLibraryContext.getActivity() == null) {
            return false;
        }

        if (AdUtil.CANCELID.equals(getPlaceId())) {
            return false;
        }

        // The eventListener field is set up with the instance, before any method can run, so it is
        // already assigned here even though it is declared below.
        Interstitial.loadAd(getUnitId(), eventListener);
        return true;
    }

    /**
     * One listener per request instance serves every load made on it, so all callbacks report
     * through this request.
     */
    EventListener eventListener = new EventListener() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            AdUtil.log("smaato onAdLoaded");
            requestSuccess("network_success", createResource(interstitialAd));
        }

        @Override
        public void onAdFailedToLoad(@NonNull InterstitialRequestError interstitialRequestError) {
            AdUtil.log("smaato onAdFailedToLoad");
            requestFailure("network_failure", interstitialRequestError);
        }

        @Override
        public void onAdError(@NonNull InterstitialAd interstitialAd, @NonNull InterstitialError interstitialError) {
            AdUtil.log("smaato onAdError");
            // An error on an already loaded ad goes down the same failure path as a failed load,
            // with the same "network_failure" tag.
            requestFailure("network_failure", interstitialError);
        }

        @Override
        public void onAdImpression(@NonNull InterstitialAd interstitialAd) {
            if (getInnerAdEventListener() != null) {
                getInnerAdEventListener().onShow(getAdInfo(), 0);
            }
        }

        @Override
        public void onAdOpened(@NonNull InterstitialAd interstitialAd) {

        }

        @Override
        public void onAdClicked(@NonNull InterstitialAd interstitialAd) {
            if (getInnerAdEventListener() != null) {
                getInnerAdEventListener().onClick(getAdInfo(), 0);
            }
        }

        @Override
        public void onAdClosed(@NonNull InterstitialAd interstitialAd) {
            if (getInnerAdEventListener() != null) {
                getInnerAdEventListener().onClose(getAdInfo(), 0);
            }
        }

        @Override
        public void onAdTTLExpired(@NonNull InterstitialAd interstitialAd) {
            if (getInnerAdEventListener() != null) {
                getInnerAdEventListener().onAdTimeOver(getAdInfo(), 0);
            }
        }
    };
}
