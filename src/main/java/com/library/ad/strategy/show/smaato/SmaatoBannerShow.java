/*
 * Adds a Smaato BannerView to a container. It returns false, touching neither, when the container
 * or the banner is null. Before adding the view, it sets an event listener whose callbacks have
 * empty bodies. As a result, load, failure, expiry, impression and click events are not passed on
 * from here, and onShowed is not called.
 */
package com.library.ad.strategy.show.smaato;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.library.ad.core.BaseAdResult;
import com.library.ad.strategy.show.BannerBaseShow;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;

/**
 * Description:
 * banner
 */
public class SmaatoBannerShow extends BannerBaseShow<BannerView> {
    public SmaatoBannerShow(BaseAdResult baseAdResult) {
        super(baseAdResult);
    }

    @Override
    public boolean bannerShow(ViewGroup viewGroup, BannerView s2sBannerView) {
        // Both arguments are required; true means the view was added to the container.
        if (viewGroup == null || s2sBannerView == null)
            return false;

        s2sBannerView.setEventListener(new BannerView.EventListener() {
            @Override
            public void onAdLoaded(@NonNull BannerView bannerView) {
            }

            @Override
            public void onAdFailedToLoad(@NonNull BannerView bannerView, @NonNull BannerError exception) {
            }

            @Override
            public void onAdTTLExpired(@NonNull BannerView bannerView) {
            }

            @Override
            public void onAdImpression(@NonNull BannerView bannerView) {
            }

            @Override
            public void onAdClicked(@NonNull BannerView bannerView) {
            }
        });

        viewGroup.addView(s2sBannerView);
        return true;
    }
}
