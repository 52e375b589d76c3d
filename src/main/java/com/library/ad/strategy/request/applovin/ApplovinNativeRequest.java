/*
 * Loads an AppLovin MAX native ad into a MaxNativeAdView built from a view binder held by
 * AdLibraryContext. performLoad creates a loader, attaches an empty revenue listener and a native
 * listener, then picks the binder from getType and starts the load. On success the listener
 * destroys the previously kept ad, keeps the new one and reports the filled view through
 * requestSuccess together with getAdResult(). On failure it passes the MaxError to requestFailure,
 * and clicks go to the inner event listener.
 */
package com.library.ad.strategy.request.applovin;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.utils.AdUtil;

public class ApplovinNativeRequest extends BaseAdRequest {

    public ApplovinNativeRequest(@NonNull String unitId) {
        super("ALV", unitId);
    }

    /**
     * Selects the view binder in performLoad: 2 uses the second binder, and any other value,
     * including the 1 returned here, uses the first.
     */
    public int getType() {
        return 1;
    }

    private MaxNativeAdLoader nativeAdLoader;
    /**
     * Kept so the next successful load can release it through the loader before it is replaced.
     */
    private MaxAd loadedNativeAd;


    @Override
    public boolean performLoad(int loadType) {

        if (AdLibraryContext.getActivity() == null) return false;
        if (AdUtil.CANCELID.equals(getPlaceId())) {
            return false;
        }
        nativeAdLoader = new MaxNativeAdLoader(getUnitId(), AdLibraryContext.getActivity());
        nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {
            }
        });
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                ad.getNativeAd().getStarRating();

                // Cleanup any pre-existing loaded ad.
                if (loadedNativeAd != null) {
                    nativeAdLoader.destroy(loadedNativeAd);
                }
                loadedNativeAd = ad;
                requestSuccess("network_success", getAdResult(), createResource(nativeAdView));
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                final MaxAdWaterfallInfo waterfall = error.getWaterfall();
                waterfall.getName();
                waterfall.getTestName();
                requestFailure("network_failure", error);

            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                getInnerAdEventListener().onClick(getAdInfo(), 0);
            }
        });


        if (AdLibraryContext.getActivity() == null) return false;
        // Both binders must be set even though only one is used; otherwise false is returned and
        // the loader built above never starts a load.
        if (AdLibraryContext.getmMaxNativeAdViewBinder() == null || AdLibraryContext.getmMaxNativeAdViewBinder2() == null) {
            return false;
        }


        if (1 == getType()) {
            nativeAdLoader.loadAd(new MaxNativeAdView(AdLibraryContext.getmMaxNativeAdViewBinder(), AdLibraryContext.getActivity()));
        } else if (2 == getType()) {
            nativeAdLoader.loadAd(new MaxNativeAdView(AdLibraryContext.getmMaxNativeAdViewBinder2(), AdLibraryContext.getActivity()));
        } else {
            nativeAdLoader.loadAd(new MaxNativeAdView(AdLibraryContext.getmMaxNativeAdViewBinder(), AdLibraryContext.getActivity()));
        }
        return true;
    }
}
