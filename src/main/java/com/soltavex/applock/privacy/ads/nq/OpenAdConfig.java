package com.soltavex.applock.privacy.ads.nq;

import com.library.ad.data.bean.AdType;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobOpenBaseRequest;
import com.library.ad.strategy.request.applovin.ApplovinOpenRequest;

import java.util.HashMap;
import java.util.Map;

public class OpenAdConfig extends BasePlaceConfig {

    @Override
    public final String placeId() {
        // Place "1" uses AdType.Open for both keys, where the other configs use Native and Banner.
        return "1";
    }

    @Override
    public final Map requestConfigMap() {
        Map requestConfigs = new HashMap<>();

        //Config the request
        inflatedRequestConfigMap(requestConfigs, "AM", AdType.Open, AdMobOpenBaseRequest.class);

        //Applovin Config
        //Applovin open ad config
        inflatedRequestConfigMap(requestConfigs, "ALV", AdType.Open, ApplovinOpenRequest.class);

        return requestConfigs;
    }

    @Override
    public final Map viewClassConfigMap() {
        Map viewConfigs = new HashMap<>();
        //Admob
        viewConfigs.put("AM", AdMobNativeAdView.class);
        // Only "AM" gets a view here, and AdMobNativeAdView uses its default layout for place "1".
        return viewConfigs;
    }
}
