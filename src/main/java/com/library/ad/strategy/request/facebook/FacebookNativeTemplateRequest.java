/*
 * Loads a Facebook native ad for the unit id and gives the load callbacks to the caller's listener
 * through the load config.
 */
package com.library.ad.strategy.request.facebook;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.library.ad.AdLibraryContext;

public class FacebookNativeTemplateRequest extends FacebookNativeTemplateBaseRequest {
    public FacebookNativeTemplateRequest(String unitId) {
        super(unitId);
    }

    @Override
    public void loadTemplateAd(final NativeAdListener listener) {
        // Each call puts a new ad in the inherited field, replacing whatever it held before.
        mAd = new NativeAd(AdLibraryContext.getInstance(), getUnitId());
        NativeAdBase.NativeLoadAdConfig nativeLoadAdConfig = mAd.buildLoadAdConfig().withAdListener(listener).build();
        mAd.loadAd(nativeLoadAdConfig);
    }
}
