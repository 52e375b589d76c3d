/*
 * Places a loaded AppLovin banner view into the caller's container and turns the view's window
 * attach and detach events into show and close callbacks. bannerShow registers this object as the
 * view's attach-state listener before adding the view. An attach then produces onShow, and a
 * detach produces onClose and unhooks the listener.
 */
package com.library.ad.strategy.show.applovin;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdResult;
import com.library.ad.core.OnAdEventListener;
import com.library.ad.strategy.show.BannerBaseShow;

public class ApplovinBannerShow extends BannerBaseShow<MaxAdView> implements View.OnAttachStateChangeListener {

    public ApplovinBannerShow(BaseAdResult adInfo) {
        super(adInfo);
    }


    @Override
    public void onViewAttachedToWindow(View v) {
        OnAdEventListener listener = adEventListener;
        if (listener != null) {
            listener.onShow(mAdInfo, 0);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // onClose and the unhooking happen only when a listener is set; with none, this object
        // stays registered and receives later detaches too.
        if (adEventListener != null) {
            v.removeOnAttachStateChangeListener(this);
            adEventListener.onClose(mAdInfo, 0);
        }
    }

    @Override
    public boolean bannerShow(ViewGroup viewGroup, MaxAdView maxAdView) {
        if (AdLibraryContext.getActivity() != null) {

            // Registered before addView so that the attach caused by the add reaches
            // onViewAttachedToWindow when the container is already in a window.
            maxAdView.addOnAttachStateChangeListener(this);
            // A view may have only one parent, so addView would throw if the banner were still
            // held by an earlier container.
            ViewGroup parent = (ViewGroup) maxAdView.getParent();
            if (parent != null) {
                parent.removeView(maxAdView);
            }
            viewGroup.removeAllViews();

            viewGroup.addView(maxAdView);

            onShowed();
            return true;
        }
        // False means there was no activity and nothing was added.
        return false;
    }
}
