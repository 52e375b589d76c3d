/*
 * Configures place "3" for the ad library: which request class loads each network's native or
 * banner ad, and which view class binds a loaded native ad. NqAdConfigManager registers an
 * instance through addPlaceConfig. Keys are the network codes "AM", "ALV" and "SMA".
 */
package com.soltavex.applock.privacy.ads.nq;

import com.library.ad.data.bean.AdType;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.request.applovin.ApplovinBannerRequest;
import com.library.ad.strategy.request.smaato.SmaatoBannerBaseRequest;

import java.util.HashMap;
import java.util.Map;

public class AppLockMainConfig extends BasePlaceConfig {

    @Override
    public final String placeId() {
        // Place "3" makes AdMobNativeAdView choose its main-page layout.
        return "3";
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
        // "SMA" has both a native and a banner entry, while "ALV" has only a banner.
        inflatedRequestConfigMap(requestConfigs, "SMA", AdType.Banner, SmaatoBannerBaseRequest.class);

        return requestConfigs;
    }

    @Override
    public final Map viewClassConfigMap() {
        // Only "AM" and "SMA" get view classes here, matching the two networks that have native
        // requests above.
        Map viewConfigs = new HashMap<>();
        //Admob
        viewConfigs.put("AM", AdMobNativeAdView.class);
        //Smaato
        viewConfigs.put("SMA", SmaatoSmallNativeAdView.class);
        return viewConfigs;
    }
}
