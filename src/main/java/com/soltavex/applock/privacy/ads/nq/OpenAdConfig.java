package com.soltavex.applock.privacy.ads.nq;

import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobOpenBaseRequest;
import com.library.ad.strategy.request.applovin.ApplovinOpenRequest;

import java.util.HashMap;
import java.util.Map;

public class OpenAdConfig extends BasePlaceConfig {

    @Override
    public final String placeId() {
        // Place "1" uses number 6 for both keys, where the other configs use 1 and 2.
        return "1";
    }

    @Override
    public final Map requestConfigMap() {
        Map requestConfigs = new HashMap<>();

        //Config the request
        inflatedRequestConfigMap(requestConfigs, "AM", 6, AdMobOpenBaseRequest.class);

        //Applovin Config
        //Applovin open ad config
        inflatedRequestConfigMap(requestConfigs, "ALV", 6, ApplovinOpenRequest.class);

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
