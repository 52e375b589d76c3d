package com.soltavex.applock.privacy.ads.nq;

import com.soltavex.applock.privacy.ads.ApplovinNativeView;
import com.soltavex.applock.privacy.ads.ApplovinSmallNative;
import com.soltavex.applock.privacy.ads.family.NqFamilyAdViewMainPage;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.applovin.ApplovinBannerRequest;
import com.library.ad.strategy.request.smaato.SmaatoBannerBaseRequest;

import java.util.HashMap;
import java.util.Map;

public class AppLockConfig extends BasePlaceConfig {

    @Override
    public final String placeId() {
        // Place "5" selects the 90-high banner in FacebookBannerRequest and the p5 layout in
        // FacebookNativeAdView.
        return "5";
    }

    @Override
    public final Map requestConfigMap() {
        // Entries are keyed by the string and number passed. The "AM" entry under number 2 uses
        // AdmobBannerTopRequest, whose getType() returns 3.
        Map requestConfigs = new HashMap<>();
        //Config the request
        //Facebook Config

        //FB native ad config
        inflatedRequestConfigMap(requestConfigs, "FB", 1, FacebookNativeRequest.class);
        //FB banner config
        inflatedRequestConfigMap(requestConfigs, "FB", 2, FacebookBannerRequest.class);

        //Admob Config
        //AM banner config
        inflatedRequestConfigMap(requestConfigs, "AM", 2, AdmobBannerTopRequest.class);
        //AM native config
        inflatedRequestConfigMap(requestConfigs, "AM", 1, AdMobNativeRequest.class);

        //Applovin Config
        //Applovin banner config
        inflatedRequestConfigMap(requestConfigs, "ALV", 2, ApplovinBannerRequest.class);
        //Applovin native config
        inflatedRequestConfigMap(requestConfigs, "ALV", 1, ApplovinSmallNative.class);

        //Smaato Config
        inflatedRequestConfigMap(requestConfigs, "SMA", 2, SmaatoBannerBaseRequest.class);

        return requestConfigs;
    }

    @Override
    public final Map viewClassConfigMap() {
        Map viewConfigs = new HashMap<>();
        //Config the bind view
        //FB
        viewConfigs.put("FB", FacebookNativeAdView.class);
        //Admob
        viewConfigs.put("AM", AdMobNativeAdView.class);

        // "ALV" and "FM" views are registered only in this config and MoreAdConfig ("ALV"), not in
        // the list or main configs.
        viewConfigs.put("ALV", ApplovinNativeView.class);

        viewConfigs.put("FM", NqFamilyAdViewMainPage.class);

        return viewConfigs;
    }
}
