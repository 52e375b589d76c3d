/*
 * Loads Facebook Audience Network banners, choosing a 90 dp high banner for place "5" and a 50 dp
 * one otherwise. When a request fails with no fill, it adds one to a counter kept in the app's
 * preferences.
 */
package com.soltavex.applock.privacy.ads.nq;

import androidx.annotation.NonNull;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.soltavex.applock.config.Preferences;
import com.library.ad.core.AdInfo;
import com.library.ad.strategy.request.facebook.FacebookBannerBaseRequest;

public class FacebookBannerRequest extends FacebookBannerBaseRequest {

    public FacebookBannerRequest(@NonNull String unitId) {
        super(unitId);
        testDevices("00000000-0000-0000-0000-000000000000");
    }

    @Override
    public AdSize getAdSize() {
        AdInfo adInfo = getAdInfo();
        // With no AdInfo attached, the 50 dp height is used.
        if (adInfo != null) {
            String placeId = adInfo.getPlaceId();
            boolean place5 = "5".equals(placeId);
            if (place5) {
                return AdSize.BANNER_HEIGHT_90;
            }
        }
        return AdSize.BANNER_HEIGHT_50;
    }

    @Override
    public final void statisticsRequestFailed(AdError adError) {
        // The base class handles the failure first; the count below is extra.
        super.statisticsRequestFailed(adError);
        int errorCode = adError.getErrorCode();
        if (errorCode == AdError.NO_FILL_ERROR_CODE) {
            // This is the same stored counter that FacebookNativeRequest and FacebookNativeAdView
            // increase; other error codes leave it unchanged.
            Preferences instance = Preferences.getInstance();
            int noFbAdFillCount = instance.getNoFbAdFillCount();
            instance.putNoFbAdFillCount(noFbAdFillCount + 1);
        }
    }

}
