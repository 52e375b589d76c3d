package com.soltavex.applock.privacy.ads.nq;

import com.soltavex.applock.common.CommonMethod;
import com.soltavex.applock.privacy.ads.ApplovinMediumNative;
import com.soltavex.applock.privacy.ads.ApplovinNativeView;
import com.library.ad.data.bean.AdType;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobUnifiedNativeBaseRequest;
import com.library.ad.strategy.request.facebook.FacebookBannerBaseRequest;
import com.library.ad.strategy.request.smaato.SmaatoNativeBaseRequest;

import java.util.HashMap;
import java.util.Map;

public class MoreAdConfig extends BasePlaceConfig {

    @Override
    public final String placeId() {
        // Place "4" gets the quit-app layout in FacebookNativeAdView and the main-page layout in
        // AdMobNativeAdView.
        return "4";
    }

    @Override
    public final Map requestConfigMap() {
        Map requestConfigs = new HashMap<>();

        //Config the request
        //Facebook Config
        //FB native config
        if (!CommonMethod.isAdRestrictedRegion()) {
            // The region check runs each time the map is built. The "FB" entry under Banner below is
            // added regardless of region.
            inflatedRequestConfigMap(requestConfigs, "FB", AdType.Native, FacebookNativeRequest.class);
        }

        //Admob Config
        //AM native config
        inflatedRequestConfigMap(requestConfigs, "AM", AdType.Native, AdMobUnifiedNativeBaseRequest.class);

        //FB banner config
        inflatedRequestConfigMap(requestConfigs, "FB", AdType.Banner, FacebookBannerBaseRequest.class);
        //SMA native config
        inflatedRequestConfigMap(requestConfigs, "SMA", AdType.Native, SmaatoNativeBaseRequest.class);
        //Applovin native config
        inflatedRequestConfigMap(requestConfigs, "ALV", AdType.Native, ApplovinMediumNative.class);

        return requestConfigs;
    }

    @Override
    public final Map viewClassConfigMap() {
        Map viewConfigs = new HashMap<>();
        //Config the bind view
        //FB
        if (!CommonMethod.isAdRestrictedRegion()) {
            // Uses the same region check as the "FB" entry under Native, so that request and this view
            // are both added or both left out.
            viewConfigs.put("FB", FacebookNativeAdView.class);
        }

        //Admob
        viewConfigs.put("AM", AdMobNativeAdView.class);
        //Smaato
        viewConfigs.put("SMA", SmaatoNativeAdView.class);
        //Applovin
        viewConfigs.put("ALV", ApplovinNativeView.class);

        return viewConfigs;
    }
}
