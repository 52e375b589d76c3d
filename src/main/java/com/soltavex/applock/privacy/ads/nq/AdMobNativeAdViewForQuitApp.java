/*
 * Binds AdMob unified native ads with the main-page native layout for every place, unlike
 * AdMobNativeAdView, which picks by place id.
 */
package com.soltavex.applock.privacy.ads.nq;

import android.content.Context;

import com.soltavex.applock.R;
import com.library.ad.strategy.view.AdMobUnifiedNativeBaseAdView;

public class AdMobNativeAdViewForQuitApp extends AdMobUnifiedNativeBaseAdView {

    public AdMobNativeAdViewForQuitApp(Context context) {
        super(context);
    }

    @Override
    public int[] layoutIds() {
        return new int[]{R.layout.ads_admob_native_view_for_main};
    }

}
