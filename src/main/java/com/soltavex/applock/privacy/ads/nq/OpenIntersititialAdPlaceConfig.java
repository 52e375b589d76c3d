/*
 * Declares ad place "6" as an interstitial placement that two request classes can serve, one for
 * the AppLovin SDK and one for AdMob. Each is registered in the map handed to the base strategy
 * under a short key.
 */
package com.soltavex.applock.privacy.ads.nq;

import com.library.ad.data.bean.AdType;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.admob.AdMobInterstitialAdBaseRequest;
import com.library.ad.strategy.request.applovin.ApplovinInterstitialRequest;

import java.util.HashMap;
import java.util.Map;

public class OpenIntersititialAdPlaceConfig extends BasePlaceConfig {
    @Override
    public final Map requestConfigMap() {
        HashMap hashMap = new HashMap();
        inflatedRequestConfigMap(hashMap, "ALV", AdType.Interstitial, ApplovinInterstitialRequest.class);
        inflatedRequestConfigMap(hashMap, "AM", AdType.Interstitial, AdMobInterstitialAdBaseRequest.class);
        return hashMap;
    }

    @Override
    public final Map viewClassConfigMap() {
        // An empty map registers no view class for this place.
        return new HashMap();
    }

    @Override
    public final String placeId() {
        return "6";
    }
}
