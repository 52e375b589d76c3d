/*
 * Keeps at most one AdMob app open ad in memory, loaded with the id from preferences and treated
 * as expired 4 hours (14400000 ms) after loading. show() takes the ad out of the field before
 * showing it on the library's current Activity, and loads the next one when it is dismissed. When
 * there is no usable ad or no Activity, show() only starts a load, so the ad appears on a later
 * call.
 */
package com.soltavex.applock.privacy.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.library.ad.AdLibraryContext;
import com.soltavex.applock.config.Preferences;
import com.soltavex.exception.AppLockApplication;

import java.util.Date;

public class AppOpenManager {

    /**
     * Set again on each load; onAdLoaded stores the ad and its load time.
     */
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public AppOpenAd appOpenAd = null;
    /**
     * Load time in epoch milliseconds; loadAd and show() compare it with the 4-hour limit.
     */
    public long loadTime = 0L;

    public final AppLockApplication context;

    public AppOpenManager(AppLockApplication context) {
        this.context = context;
    }

    public void loadAd() {
        // Keep an ad loaded less than 4 hours ago
        if (appOpenAd != null && new Date().getTime() - loadTime < 14400000L) return;

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                com.library.ad.utils.AdUtil.log("AppOpenManager", "onAppOpenAdLoaded");
                appOpenAd = ad;
                loadTime = new Date().getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                com.library.ad.utils.AdUtil.log("AppOpenManager", "onAppOpenAdFailedToLoad_" + loadAdError.toString());
            }
        };

        AdRequest request = new AdRequest.Builder().build();

        String applockAdmobOpenAdId = Preferences.getInstance().getAdmobOpenAdId();
        AppOpenAd.load(context, applockAdmobOpenAdId, request, loadCallback);

        com.library.ad.utils.AdUtil.log("AppOpenManager", "onAppOpenAdStart");
    }

    /**
     * Shows the loaded ad once, on the current Activity, if it was loaded less than 4 hours ago; the
     * next one loads when it is dismissed. Without such an ad, the next one only loads.
     */
    public void show() {
        Activity activity = AdLibraryContext.getActivity();
        // If the ad is older than 4 hours, or there is no Activity, a new load replaces it, since
        // loadAd refetches once the age reaches the limit.
        if (appOpenAd == null || new Date().getTime() - loadTime >= 14400000L || activity == null) {
            loadAd();
            return;
        }
        AppOpenAd ad = appOpenAd;
        // The field is cleared before showing, so each loaded ad is shown at most once, even if
        // show() is called again while it is on screen.
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The next ad is loaded only after the user dismisses this one.
                loadAd();
            }
        });
        ad.show(activity);
    }

    public interface OnCloseListener {
    }
}
