package com.soltavex.applock.privacy.ads.nq;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdSize;
import com.library.ad.AdLibraryContext;
import com.library.ad.strategy.request.admob.AdMobBannerBaseRequest;

/**
 * An anchored adaptive banner sized to the full screen width in dp.
 */
public class AdmobBannerBottomRequest extends AdMobBannerBaseRequest {


    public AdmobBannerBottomRequest(@NonNull String unitId) {
        super(unitId);
    }

    @Override
    public int getType() {
        // This is the only difference from AdmobBannerTopRequest, which returns 3.
        return 2;
    }

    @Override
    public AdSize getAdSize() {
        //Determine the screen width in dp to use for the ad width.
        Display display = ((WindowManager) AdLibraryContext.getInstance().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The width in dp, truncated: 720 px at density 2.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        //Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(AdLibraryContext.getInstance(), adWidth);
    }
}
