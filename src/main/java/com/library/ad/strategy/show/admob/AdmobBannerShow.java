/*
 * Shows an AdMob banner inside a container the caller gives, and reports show and close as the
 * banner view attaches to and leaves the window.
 */
package com.library.ad.strategy.show.admob;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdResult;
import com.library.ad.strategy.show.BannerBaseShow;

public class AdmobBannerShow extends BannerBaseShow<AdView>
        implements View.OnAttachStateChangeListener {


    public AdmobBannerShow(BaseAdResult baseAdResult) {
        super(baseAdResult);

    }

    @Override
    public boolean bannerShow(ViewGroup container, AdView bannerAd) {
        // Without a current activity the container is left as it was and false is returned.
        if (AdLibraryContext.getActivity() == null) {
            return false;
        }
        // Wraps whatever listener the AdView already had, so that listener still gets load and
        // open callbacks.
        bannerAd.setAdListener(new AdmobAdListener(this,
                bannerAd.getAdListener(), mAdInfo, adEventListener));
        container.removeView(bannerAd);
        container.removeAllViews();

        // A view can have only one parent, and addView throws if the banner is still held by
        // another container.
        if (bannerAd.getParent()!=null) {
            ((ViewGroup)bannerAd.getParent()).removeView(bannerAd);
        }
        // Report show and close events as the banner attaches and detaches.
        bannerAd.addOnAttachStateChangeListener(this);
        container.addView(bannerAd);

        bannerAd.resume();
        super.onShowed();
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (adEventListener != null) {
            adEventListener.onShow(mAdInfo, 0);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (adEventListener != null) {
            // The listener removes itself on the first detach, and only when an event listener is
            // set.
            v.removeOnAttachStateChangeListener(this);
            adEventListener.onClose(mAdInfo, 0);
        }
    }
}
