/*
 * Places an Audience Network AdView into a container and reports its lifecycle to the app.
 * bannerShow puts a FaceBookAdListener in front of the view's existing listener, so clicks and
 * impressions are reported. It then registers this class for attach and detach events and moves
 * the view into the given container. Attaching reports a show, and detaching reports a close.
 */
package com.library.ad.strategy.show.facebook;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.library.ad.core.BaseAdResult;
import com.library.ad.core.OnAdEventListener;
import com.library.ad.strategy.show.BannerBaseShow;
import com.library.ad.utils.AdUtil;
import com.library.ad.utils.PhoneUtil;

/**
 * Description:
 * banner 广告的展示
 */
public class FacebookBannerShow extends BannerBaseShow<AdView> implements View.OnAttachStateChangeListener {

    /**
     * facebook AdView
     */
    private AdView facebookBannerAdView;

    public FacebookBannerShow(BaseAdResult baseAdResult) {
        super(baseAdResult);
    }


    @Override
    public void onViewAttachedToWindow(View view) {
        if (null != adEventListener) {
            adEventListener.onShow(mAdInfo, 0);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        AdUtil.log("onViewDetachedFromWindow:" + view);
        if (null != adEventListener) {
            // Unregistering here stops later attach and detach events of this view from reaching
            // this show.
            view.removeOnAttachStateChangeListener(this);
            adEventListener.onClose(mAdInfo, 0);
        }
    }

    @Override
    public boolean bannerShow(ViewGroup viewGroup, AdView adView) {
        facebookBannerAdView = adView;

        // The banner's own listener is wrapped so that its clicks and impressions reach the app.
        AdListener listener =
                (AdListener) PhoneUtil.getFieldByType(facebookBannerAdView, AdListener.class);
        PhoneUtil.setFieldByType(facebookBannerAdView, AdListener.class,
                new FaceBookAdListener(this, listener, mAdInfo, adEventListener));

        // Removing the view from this container and then from any other parent keeps addView from
        // throwing when the view already has a parent, as when the same banner is shown again.
        viewGroup.removeView(facebookBannerAdView);

        facebookBannerAdView.addOnAttachStateChangeListener(this);

        if (facebookBannerAdView.getParent() != null)
            ((ViewGroup) facebookBannerAdView.getParent()).removeView(facebookBannerAdView);

        viewGroup.addView(facebookBannerAdView);
        return true;
    }


}
