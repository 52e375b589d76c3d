package com.soltavex.applock.privacy.ads.nq;

import com.library.ad.data.bean.AdType;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.applovin.ApplovinBannerRequest;
import com.library.ad.strategy.request.smaato.SmaatoBannerBaseRequest;

import java.util.HashMap;
import java.util.Map;

public class AppLockListConfig extends BasePlaceConfig {

    @Override
    public final String placeId() {
        // For place "2", AdMobNativeAdView falls to its default layout.
        return "2";
    }

    @Override
    public final Map requestConfigMap() {
        Map requestConfigs = new HashMap<>();
        //Config the request
        //Admob Config
        //AM native config
        inflatedRequestConfigMap(requestConfigs, "AM", AdType.Native, AdMobNativeRequest.class);

        //AM banner config
        inflatedRequestConfigMap(requestConfigs, "AM", AdType.Banner, AdmobBannerTopRequest.class);

        //Applovin Config
        //Applovin banner config
        inflatedRequestConfigMap(requestConfigs, "ALV", AdType.Banner, ApplovinBannerRequest.class);

        //Smaato Config
        inflatedRequestConfigMap(requestConfigs, "SMA", AdType.Native, SmaatoNativeActivityRequest.class);
        // "SMA" has entries under both Native and Banner here, while AppLockConfig has only Banner.
        inflatedRequestConfigMap(requestConfigs, "SMA", AdType.Banner, SmaatoBannerBaseRequest.class);
        return requestConfigs;
    }

    @Override
    public final Map viewClassConfigMap() {
        Map viewConfigs = new HashMap<>();
        //Config the bind view
        //Admob
        viewConfigs.put("AM", AdMobNativeAdView.class);
        //Smaato
        viewConfigs.put("SMA", SmaatoSmallNativeAdView.class);
        // The same request and view entries as AppLockMainConfig; only the place id differs.
        return viewConfigs;
    }
}
