package com.soltavex.applock.privacy.ads.nq;

import android.app.Application;

import com.library.ad.AdLibraryContext;
import com.library.ad.strategy.StrategyConfig;
import com.soltavex.Value;
import com.soltavex.applock.R;

/**
 * Starts the ad library for the app: its context and default ad config, and the request and view
 * classes of the app's places.
 */
public class NqAdConfigManager {
    public static void init(Application application) {
        AdLibraryContext.init(application, 0, Value.appId, R.xml.ad_config, Value.logEnabled);
        StrategyConfig config = StrategyConfig.instance();
        config.addPlaceConfig(new OpenAdConfig());
        config.addPlaceConfig(new AppLockListConfig());
        config.addPlaceConfig(new AppLockMainConfig());
        config.addPlaceConfig(new MoreAdConfig());
        config.addPlaceConfig(new AppLockConfig());
        config.addPlaceConfig(new OpenIntersititialAdPlaceConfig());
    }
}
