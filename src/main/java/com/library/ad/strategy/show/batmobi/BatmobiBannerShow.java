/*
 * Puts an Etap banner view into a container, centred, and reports its clicks, shows and closes to
 * the library listener. bannerShow installs an IAdListener on the banner, clears the container,
 * registers this object for the banner view's attach-state changes and adds the view. Close is
 * reported from two sources: the SDK's onAdClosed and the view leaving its window, which also
 * unhooks the attach listener. onShowed runs from the SDK's show callback, not when the view is
 * added.
 */
package com.library.ad.strategy.show.batmobi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.etap.AdError;
import com.etap.EtapBanner;
import com.etap.IAdListener;
import com.library.ad.core.BaseAdResult;
import com.library.ad.strategy.show.BannerBaseShow;
import com.library.ad.utils.AdUtil;

public class BatmobiBannerShow extends BannerBaseShow<EtapBanner> implements View.OnAttachStateChangeListener {

    public BatmobiBannerShow(BaseAdResult adInfo) {
        super(adInfo);
    }


    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // adEventListener is called without a null check here, so a listener must be set before
        // the banner view can detach.
        AdUtil.log("view :" + v);
        v.removeOnAttachStateChangeListener(this);
        adEventListener.onClose(mAdInfo, 0);
    }

    @Override
    public boolean bannerShow(ViewGroup viewGroup, EtapBanner etapBanner) {
        etapBanner.setAdListener(new IAdListener() {
            public void onAdClicked() {
                AdUtil.log("onAdClicked");
                if (adEventListener != null) {
                    adEventListener.onClick(mAdInfo, 0);
                }
            }

            public void onAdShowed() {
                AdUtil.log("onAdShowed");
                if (adEventListener != null) {
                    adEventListener.onShow(mAdInfo, 0);
                }

                // The qualified super call reaches the base-class onShowed from inside the
                // anonymous listener.
                BatmobiBannerShow.super.onShowed();
            }

            public void onAdError(AdError error) {
            }

            public void onAdLoadFinish(Object result) {
            }

            @Override
            public void onAdClosed() {
                AdUtil.log("onAdClosed");
                if (adEventListener != null) {
                    adEventListener.onClose(mAdInfo, 0);
                }
            }
        });
        // The container is emptied first so the banner is its only child.
        viewGroup.removeAllViews();
        etapBanner.getView().addOnAttachStateChangeListener(this);
        // The params are RelativeLayout params, so centering works only when
        // viewGroup is a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        viewGroup.addView(etapBanner.getView(), params);

        // Returns true in every case; unlike the AppLovin classes, no activity check is made.
        return true;
    }
}
