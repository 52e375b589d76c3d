/*
 * Binds AdMob unified native ads and picks the layout from the place id of the ad being shown.
 */
package com.soltavex.applock.privacy.ads.nq;

import android.content.Context;

import com.soltavex.applock.R;
import com.library.ad.strategy.view.AdMobUnifiedNativeBaseAdView;

public class AdMobNativeAdView extends AdMobUnifiedNativeBaseAdView {

    public AdMobNativeAdView(Context context) {
        super(context);
    }

    @Override
    public int[] layoutIds() {
        String placeId = getAdInfo().getPlaceId();
        // Places "3", "4" and "5" all get the main-page native layout; any other id, such as "2",
        // falls to the default AdMob layout.
        switch (placeId) {
            case "3": {
                return new int[]{R.layout.ads_admob_native_view_for_main};
            }
            case "4":
            case "5": {
                return new int[]{R.layout.ads_admob_native_view_for_main};
            }
            default: {
                return new int[]{R.layout.ads_admob_native};
            }
        }
    }
}
