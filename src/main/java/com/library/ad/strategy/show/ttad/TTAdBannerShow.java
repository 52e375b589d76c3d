/*
 * Shows a PAGBannerAd by setting an interaction listener that reports its show, click and
 * dismissal to the app's OnAdEventListener. It then replaces the container's contents with the
 * ad's banner view and calls onShowed. The attach-state callbacks report a show on attach and a
 * close on detach, unregistering this listener from the view at that point.
 */
package com.library.ad.strategy.show.ttad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.library.ad.core.BaseAdResult;
import com.library.ad.core.OnAdEventListener;
import com.library.ad.strategy.show.BannerBaseShow;

/**
 * Description: ttad banner 广告的展示
 */
public class TTAdBannerShow extends BannerBaseShow<PAGBannerAd> implements View.OnAttachStateChangeListener{

    public TTAdBannerShow(BaseAdResult baseAdResult) {
        super(baseAdResult);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (null != adEventListener) {
            adEventListener.onShow(mAdInfo, 0);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (null != adEventListener) {
            v.removeOnAttachStateChangeListener(this);
            adEventListener.onClose(mAdInfo, 0);
        }
    }

    @Override
    public boolean bannerShow(ViewGroup viewGroup, PAGBannerAd ad) {
        ad.setAdInteractionListener(new PAGBannerAdInteractionListener() {

            @Override
            public void onAdShowed() {
                if (null != adEventListener) {
                    adEventListener.onShow(mAdInfo, 0);
                }
            }

            @Override
            public void onAdClicked() {
                if (null != adEventListener) {
                    adEventListener.onClick(mAdInfo, 0);
                }
            }

            @Override
            public void onAdDismissed() {
                if (null != adEventListener) {
                    adEventListener.onClose(mAdInfo, 0);
                }
            }
        });
        // With a null container nothing is added, but onShowed still runs and true is returned.
        if (viewGroup != null) {
            // removeAllViews clears any earlier banner, so the container holds only this one.
            viewGroup.removeAllViews();
            viewGroup.addView(ad.getBannerView());
        }
        onShowed();
        return true;
    }

}
