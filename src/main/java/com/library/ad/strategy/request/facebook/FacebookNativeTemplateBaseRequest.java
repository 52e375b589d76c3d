/*
 * performLoad builds one listener and hands it to the subclass's loadTemplateAd, which must create
 * the ad, store it in mAd and load it with that listener. On load, the listener wraps mAd rather
 * than the Ad argument with createResource, so mAd must be set before onAdLoaded arrives or
 * createResource receives null. Errors go to requestFailure without any statistics, and clicks and
 * impressions go to the inner event listener with index 0.
 */
package com.library.ad.strategy.request.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.library.ad.core.BaseAdRequest;

/**
 * Loads a Facebook native ad that a subclass builds in loadTemplateAd; mAd is the resource.
 */
public abstract class FacebookNativeTemplateBaseRequest extends BaseAdRequest<NativeAdBase> {
    protected NativeAdBase mAd;

    public FacebookNativeTemplateBaseRequest(String unitId) {
        super("FB", unitId);
    }

    public abstract void loadTemplateAd(NativeAdListener listener);

    @Override
    public boolean performLoad(int loadType) {
        loadTemplateAd(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                requestFailure("network_failure", adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                requestSuccess("network_success", createResource(mAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
                getInnerAdEventListener().onClick(getAdInfo(), 0);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                getInnerAdEventListener().onShow(getAdInfo(), 0);
            }
        });
        return true;
    }
}
