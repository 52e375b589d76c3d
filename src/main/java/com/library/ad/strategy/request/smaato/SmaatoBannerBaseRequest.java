/*
 * Requests a Smaato banner for the unit id and passes the banner's events on to the base request.
 * performLoad will not start when no Activity is available or when the place id equals
 * AdUtil.CANCELID. Otherwise it builds a new banner view, attaches a listener and starts a 320x50
 * load. Load results go to requestSuccess or requestFailure. Impression, click and expiry are
 * forwarded to the inner event listener when one is set.
 */
package com.library.ad.strategy.request.smaato;

import androidx.annotation.NonNull;

import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.utils.AdUtil;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;

public class SmaatoBannerBaseRequest extends BaseAdRequest<BannerView> {
    public SmaatoBannerBaseRequest(@NonNull String unitId) {
        super("SMA", unitId);
    }


    @Override
    public boolean performLoad(int loadType) {
        // The banner view is built on this Activity, so without one no request can be made and
        // false is returned.
        if (AdLibraryContext.getActivity() == null) {
            return false;
        }

        if (AdUtil.CANCELID.equals(getPlaceId())) {
            return false;
        }

        BannerView bannerView = new BannerView(AdLibraryContext.getActivity());
        bannerView.setEventListener(new BannerView.EventListener() {

            @Override
            public void onAdImpression(@NonNull BannerView bannerView) {
                AdUtil.log("onAdImpression");
                if (getInnerAdEventListener() != null) {
                    getInnerAdEventListener().onShow(getAdInfo(), 0);
                }
            }

            @Override
            public void onAdClicked(@NonNull BannerView bannerView) {
                AdUtil.log("onAdClicked");
                if (getInnerAdEventListener() != null) {
                    getInnerAdEventListener().onClick(getAdInfo(), 0);
                }
            }

            @Override
            public void onAdTTLExpired(@NonNull BannerView bannerView) {
                AdUtil.log("onAdTTLExpired");
                if (getInnerAdEventListener() != null) {
                    getInnerAdEventListener().onAdTimeOver(getAdInfo(), 0);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull BannerView bannerView, @NonNull BannerError bannerError) {
                AdUtil.log("onAdFailedToLoad");
                requestFailure("network_failure", bannerError);
            }

            @Override
            public void onAdLoaded(@NonNull BannerView bannerView) {
                AdUtil.log("onAdLoaded");
                // The loaded view itself is wrapped as the resource, so the caller receives the
                // same view that fired these callbacks.
                requestSuccess("network_success", createResource(bannerView));
            }
        });
        bannerView.loadAd(getUnitId(), BannerAdSize.XX_LARGE_320x50);
        return true;
    }
}
