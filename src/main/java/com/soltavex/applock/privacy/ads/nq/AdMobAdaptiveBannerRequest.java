/*
 * Builds an AdMob banner request sized as an anchored adaptive banner that spans the full width of
 * the default display in the current orientation. getAdSize reads the display's pixel width and
 * density through the ad library's context, converts the width to dp, and asks the AdMob SDK for
 * the matching banner size.
 */
package com.soltavex.applock.privacy.ads.nq;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdSize;
import com.soltavex.Value;
import com.library.ad.AdLibraryContext;
import com.library.ad.strategy.request.admob.AdMobBannerBaseRequest;

public class AdMobAdaptiveBannerRequest extends AdMobBannerBaseRequest {


    public AdMobAdaptiveBannerRequest(@NonNull String unitId) {
        super(unitId);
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
        // The cast truncates: a 1080 px wide screen at density 2.75 gives 392.7, so the banner is
        // requested 392 dp wide.
        int adWidth = (int) (widthPixels / density);
        //Get adaptive ad size and return for setting on the ad view.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(AdLibraryContext.getInstance(), adWidth);
        adSize.getWidthInPixels(AdLibraryContext.getInstance());
        adSize.getHeightInPixels(AdLibraryContext.getInstance());
        boolean logEnabled = Value.logEnabled;
        adSize.getWidth();
        adSize.getHeight();
        return adSize;
    }
}
