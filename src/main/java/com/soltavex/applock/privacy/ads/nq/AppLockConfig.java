package com.soltavex.applock.privacy.ads.nq;

import com.soltavex.applock.privacy.ads.ApplovinNativeView;
import com.soltavex.applock.privacy.ads.ApplovinSmallNative;
import com.soltavex.applock.privacy.ads.family.NqFamilyAdViewMainPage;
import com.library.ad.data.bean.AdType;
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
        // Entries are keyed by the string and ad type passed. The "AM" entry under Banner uses
        // AdmobBannerTopRequest, whose getType() returns 3.
        Map requestConfigs = new HashMap<>();
        //Config the request
        //Facebook Config

        //FB native ad config
        inflatedRequestConfigMap(requestConfigs, "FB", AdType.Native, FacebookNativeRequest.class);
        //FB banner config
        inflatedRequestConfigMap(requestConfigs, "FB", AdType.Banner, FacebookBannerRequest.class);

        //Admob Config
        //AM banner config
        inflatedRequestConfigMap(requestConfigs, "AM", AdType.Banner, AdmobBannerTopRequest.class);
        //AM native config
        inflatedRequestConfigMap(requestConfigs, "AM", AdType.Native, AdMobNativeRequest.class);

        //Applovin Config
        //Applovin banner config
        inflatedRequestConfigMap(requestConfigs, "ALV", AdType.Banner, ApplovinBannerRequest.class);
        //Applovin native config
        inflatedRequestConfigMap(requestConfigs, "ALV", AdType.Native, ApplovinSmallNative.class);

        //Smaato Config
        inflatedRequestConfigMap(requestConfigs, "SMA", AdType.Banner, SmaatoBannerBaseRequest.class);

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
