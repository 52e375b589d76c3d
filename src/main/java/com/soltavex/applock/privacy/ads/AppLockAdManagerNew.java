/*
 * Picks and places the lock screen's ad. Both loadAd and showAd stop when there is no network or
 * the user is a member, then branch on the remote rule. Rule 1 hands placement "5" to the ad
 * library's AdManager; any other rule uses an AdMob large banner held in the shared GooglePgAd.
 * loadAd prefetches that banner, and showAd either places a cached one or stores the container and
 * sets showWhenLoaded so that loadAd's onAdLoaded places it later. Banner impressions are rows in
 * AdDB, checked against a limit that is reset when the stored valid time changes.
 */
package com.soltavex.applock.privacy.ads;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltavex.NqUtil;
import com.soltavex.applock.R;
import com.soltavex.applock.common.CommonMethod;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.db.AdDB;
import com.soltavex.applock.privacy.ads.family.NqFamilyRequest;
import com.soltavex.applock.privacy.ads.family.NqFamilyViewBindListener;
import com.soltavex.exception.AppLockApplication;
import com.library.ad.AdLibraryContext;
import com.library.ad.AdManager;
import com.library.ad.core.AdInfo;
import com.library.ad.data.bean.AdType;
import com.library.ad.core.OnAdEventListener;
import com.library.ad.core.OnRequestListener;

import java.util.Calendar;

public class AppLockAdManagerNew {
    /**
     * Lazily created singleton; getInstance checks it twice, once inside a lock on the class.
     */
    public static AppLockAdManagerNew instance;

    /**
     * Container waiting for an AdMob banner. showAd sets it, onAdLoaded reads it through the
     * singleton, and it is cleared after a banner is placed or when a native ad shows.
     */
    public ViewGroup container;
    /**
     * The lock screen's root view while it shows; a type 2 ad adjusts its panels.
     */
    public ViewGroup lockViewGroup;
    /**
     * Shared GooglePgAd singleton, created here if none exists yet, so every manager sees the same
     * banner, cache and flag.
     */
    public final GooglePgAd googleAd;

    public AppLockAdManagerNew() {
        if (GooglePgAd.instance == null) GooglePgAd.instance = new GooglePgAd();
        googleAd = GooglePgAd.instance;
    }

    public static AppLockAdManagerNew getInstance() {
        if (instance == null) synchronized (AppLockAdManagerNew.class) {
            if (instance == null) instance = new AppLockAdManagerNew();
        }
        return instance;
    }

    /**
     * Created by loadAd under rule 1, or lazily by showAd, and reused after that.
     */
    public AdManager adManager;

    public void loadAd() {
        if (!NqUtil.isNetworkConnected(AppLockApplication.getInstance())) return;

        if (Preferences.getInstance().isMember()) return;

        // Rule 1 goes through the ad library; any other value takes the AdMob banner path below.
        if (Preferences.getInstance().getRemoteAppLockAdsRule() == 1) {
            adManager = new AdManager("5");
            adManager.setRequestListener(new OnRequestListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(AdInfo adInfo) {

                }

                @Override
                public void onFailure(AdInfo adInfo) {

                }
            });

            // The native view binders are installed only when at least one of the two is missing.
            if (AdLibraryContext.getmMaxNativeAdViewBinder() == null
                    || AdLibraryContext.getmMaxNativeAdViewBinder2() == null) {
                NqUtil.setNativeAdViewBinders();
            }

            adManager.load();
        } else {
            AdCache adCache = googleAd.cache;
            // Reload the banner unless a cached one is younger than one hour
            if (!(adCache != null && Math.abs(System.currentTimeMillis() - adCache.time) <= 3600000L)) {
                // The result is not used here
                CommonMethod.isAdRestrictedRegion();
                // This clears any pending request to show on load, so showAd must set
                // showWhenLoaded after loadAd has started the request, or the loaded banner is
                // only cached.
                googleAd.showWhenLoaded = false;
                // A load already in flight is left alone rather than started again.
                if (googleAd.adView != null && googleAd.adView.isLoading()) return;

                // The new AdView replaces the shared reference; the banner it replaces is not
                // destroyed here.
                googleAd.adView = new AdView(AppLockApplication.getInstance());
                googleAd.adView.setAdSize(AdSize.LARGE_BANNER);

                googleAd.adView.setAdUnitId(Preferences.getInstance().getApplockAdmobBannerId());

                AdRequest request = new AdRequest.Builder().build();
                googleAd.adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdImpression() {

                    }

                    @Override
                    public void onAdLoaded() {
                        // The banner is cached with its load time, which the one-hour freshness
                        // checks in loadAd and showAd compare against.
                        googleAd.cache = new AdCache<>(googleAd.adView);

                        if (googleAd.showWhenLoaded) {
                            googleAd.showWhenLoaded = false;
                            ViewGroup container = AppLockAdManagerNew.getInstance().container;

                            // With no waiting container (for example, after a native ad cleared
                            // it), the banner stays cached for a later showAd.
                            if (container == null) return;

                            if (googleAd.cache != null) {
                                AdView ad = (AdView) googleAd.cache.ad;
                                if (ad != null) {
                                    googleAd.showAdIn(container, ad);
                                }
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load cancels any pending show, so the container waits until a
                        // later showAd.
                        googleAd.showWhenLoaded = false;
                    }
                });
                googleAd.adView.loadAd(request);
            }
        }
    }

    public void showAd(FrameLayout container) {
        if (!NqUtil.isNetworkConnected(AppLockApplication.getInstance())) return;

        if (Preferences.getInstance().isMember()) return;

        if (Preferences.getInstance().getRemoteAppLockAdsRule() == 1) {
            // The container is reset to no padding, a transparent background and no children
            // before the library places its ad.
            container.setPadding(0, 0, 0, 0);
            container.setBackgroundResource(android.R.color.transparent);
            container.removeAllViews();

            if (AdLibraryContext.getmMaxNativeAdViewBinder() == null
                    || AdLibraryContext.getmMaxNativeAdViewBinder2() == null) {
                NqUtil.setNativeAdViewBinders();
            }

            String[] packages = new String[] {
                    "com.puff.antivirus",
                    "com.lxyd.optimization",
                    "com.cxzh.antivirus",
                    "com.soltavex.dream.interpretation",
                    "com.lxyd.stk",
                    "com.netqin.mm",
                    "com.cxzh.wifi",
                    "com.soltavex.greenbattery",
                    "com.nqmobile.antivirus20",
                    "com.lxyd.ai",
                    "com.netqin.ps",
                    "com.scone.reading",
                    "com.soltavex.style.ai"
            };

            // loadAd makes the manager; showAd makes it when loadAd returned early or never ran.
            if (adManager == null) adManager = new AdManager("5");
            // The default request and the view binder both get the same package array.
            adManager.setDefaultRequest(new NqFamilyRequest(
                    "&referrer=utm_source%3DApplock%26utm_medium%3DApplockPromo%26utm_campaign%3DKeyboardPage",
                    packages));

            adManager.setViewBindListener(new NqFamilyViewBindListener(packages));

            adManager.setAdEventListener(new OnAdEventListener() {
                @Override
                public void onShow(AdInfo adInfo, int ecpm) {
                    // A null adInfo skips counting and every step below.
                    if (adInfo == null) return;

                    // At most 10 impressions per day
                    Preferences preferences = Preferences.getInstance();
                    // Shows are counted per day of year. A new day resets the count to 1.
                    // Otherwise the count rises until it reaches 10, and from then on canShowAd is
                    // false. Example: stored day 40 with count 9 becomes count 10 and true; the
                    // next show on day 40 gives false.
                    int adDay = preferences.getApplockAdDayCount();
                    int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    boolean canShowAd;
                    if (today != adDay) {
                        preferences.setApplockAdDayCount(today);
                        preferences.setApplockAdFrequencyCount(1);
                        canShowAd = true;
                    } else {
                        int frequency = preferences.getApplockAdFrequencyCount();
                        if (frequency >= 10) {
                            canShowAd = false;
                        } else {
                            preferences.setApplockAdDayCount(today);
                            preferences.setApplockAdFrequencyCount(frequency + 1);
                            canShowAd = true;
                        }
                    }

                    if (canShowAd) {
                        // Clearing the field makes a pending AdMob onAdLoaded find no container
                        // and only cache its banner.
                        if (adInfo.getAdType() == AdType.Native) {
                            // A native ad releases any container waiting for a banner.
                            AppLockAdManagerNew.this.container = null;
                        }

                        if (adInfo.getAdType() == AdType.Banner) {
                            View shownContainer = AppLockAdManagerNew.this.lockViewGroup;
                            // The layout tweaks for banners need the lock screen; without it
                            // they are skipped.
                            if (shownContainer == null) return;

                            View rightPanel = shownContainer.findViewById(R.id.right_panel);
                            if (rightPanel != null) {
                                rightPanel.setVisibility(View.GONE);
                            }

                            View nativeContainer = shownContainer.findViewById(R.id.native_container);
                            if (nativeContainer != null) {
                                nativeContainer.setBackgroundResource(R.color.native_ad_background);
                            }

                            View bottomViewParent = shownContainer.findViewById(R.id.bottom_parent);
                            if (bottomViewParent != null) {
                                bottomViewParent.setPadding(0,
                                        NqUtil.dpToPx(AppLockApplication.getInstance(), 50),
                                        0, 0);
                            }
                        }

                        // Only the "FB" source logs the Ad_Impression event.
                        if (adInfo.getAdSource().equals("FB")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("FB_AdShow", "Applock");
                            FirebaseAnalytics.getInstance(AppLockApplication.getInstance()).logEvent("Ad_Impression", bundle);
                        }
                    }
                }

                @Override
                public void onClose(AdInfo adInfo, int ecpm) {
                    // Closing a banner asks listeners to clear the activity stack through a
                    // local broadcast.
                    if (adInfo != null && adInfo.getAdType() == AdType.Banner){
                        LocalBroadcastManager.getInstance(AppLockApplication.getInstance()).sendBroadcast(new Intent("com.soltavex.applock.ClearActivityStack"));
                    }
                    // Here container is showAd's FrameLayout parameter, which shadows the field,
                    // so the close clears the view passed to showAd.
                    container.removeAllViews();
                }

                @Override
                public void onClick(AdInfo adInfo, int ecpm) {
                    // Clicks on native ads that have a place id are logged, and the same
                    // clear-stack broadcast is sent.
                    if (adInfo.getPlaceId() != null && adInfo.getAdType() == AdType.Native) {
                        Bundle bundle = new Bundle();
                        bundle.putString("FB_AdClick", "Applock");
                        FirebaseAnalytics.getInstance(AppLockApplication.getInstance()).logEvent("Ad_Click", bundle);

                        Intent intent = new Intent();
                        intent.setAction("com.soltavex.applock.ClearActivityStack");
                        LocalBroadcastManager.getInstance(AppLockApplication.getInstance()).sendBroadcast(intent);
                    }
                }
            });

            // A cached ad for "5" is shown at once; otherwise the library loads and then shows.
            if (AdManager.hasCache("5")) {
                adManager.show(container);
            } else {
                adManager.loadAndShow(container);
            }
        } else {
            boolean showGooglePgAd = Preferences.getInstance().isShowGooglePGAdInAppLock();
            AdDB adDb = googleAd.adDb;

            // Reset the impression records when the stored valid time is outdated
            Cursor typeCursor = adDb.database.query("ad_impr_type", new String[]{"valid_time"}, "impr_type=2",
                    null, null, null, null);
            String validTime;
            if (typeCursor == null) {
                validTime = "";
            } else {
                validTime = null;
                while (typeCursor.moveToNext()) {
                    validTime = typeCursor.getString(typeCursor.getColumnIndex("valid_time"));
                }
                typeCursor.close();
            }
            long storedValidTime;
            if (!TextUtils.isEmpty(validTime)) {
                try {
                    storedValidTime = Long.parseLong(validTime);
                } catch (NumberFormatException e) {
                    storedValidTime = 0L;
                }
            } else {
                storedValidTime = 0L;
            }
            // When the stored valid time differs from AdUtil.getValidTime(), the type 2 row takes
            // the new time and the preference limit, and every type 2 impression row is deleted,
            // so the count starts again from zero.
            if (storedValidTime != AdUtil.getValidTime()) {
                ContentValues values = new ContentValues();
                values.put("valid_time", Long.valueOf(AdUtil.getValidTime()));
                values.put("impr_max", Long.valueOf(Preferences.getInstance().getAppLockGooglePgShowTimes()));
                adDb.database.update("ad_impr_type", values, "impr_type=2", null);
                adDb.database.delete("ad_impr_times", "impr_type=2", null);
            }

            // Each shown banner inserts one type 2 row. Example: with a limit of 3 and 3 rows,
            // belowLimit is false.
            int maxImpressions = adDb.getImprMaxCount();
            Cursor timesCursor = adDb.database.query("ad_impr_times", new String[]{"_id"}, "impr_type=2",
                    null, null, null, null);
            // A null cursor counts as zero impressions.
            int impressions;
            if (timesCursor == null) {
                impressions = 0;
            } else {
                impressions = timesCursor.getCount();
                timesCursor.close();
            }
            boolean belowLimit = impressions < maxImpressions;
            // A banner needs the show flag, room under the limit and a non-empty ad id from
            // preferences.
            boolean hasAdId = !TextUtils.isEmpty(Preferences.getInstance().getAppLockGooglePgAdsId());

            // adView stays null unless a fresh cached banner is picked, which sets adKind to 1.
            View adView = null;
            int adKind = -1;
            if (showGooglePgAd && belowLimit && hasAdId) {
                AdCache adCache = googleAd.cache;
                // A cache no older than 3600000 ms (one hour) is used directly.
                if (adCache != null && Math.abs(System.currentTimeMillis() - adCache.time) <= 3600000L) {
                    adView = (View) adCache.ad;
                    adKind = 1;
                } else if (CommonMethod.isAdRestrictedRegion()) {
                    AdCache cached = googleAd.cache;
                    if (cached == null) {
                        this.container = container;
                        googleAd.showWhenLoaded = true;
                    } else {
                        // showAdIn also clears the cache and records the impression, so this path
                        // skips the adView block below.
                        AdView ad = (AdView) cached.ad;
                        if (ad != null) {
                            if (ad.getParent() != null) {
                                ((ViewGroup) ad.getParent()).removeView(ad);
                            }
                            googleAd.showAdIn(container, ad);
                        }
                    }
                } else {
                    // Outside restricted regions a stale banner is not shown; the container waits
                    // for onAdLoaded, which needs loadAd to fetch again.
                    this.container = container;
                    googleAd.showWhenLoaded = true;
                }
            } else if (!CommonMethod.isAdRestrictedRegion()) {
                // When the conditions fail outside restricted regions, only the container is
                // stored; showWhenLoaded keeps whatever value it had.
                this.container = container;
            }

            // This path places the banner the same way showAdIn does: 20 dp top padding,
            // transparent background, detached from any old parent, then added and made visible.
            if (adView != null) {
                if (adKind == 0) {
                    container.setPadding(0, NqUtil.dpToPx(AppLockApplication.getInstance(), 15), 0, 0);
                    container.setBackgroundColor(Color.parseColor("#ffbbc5cd"));
                } else if (adKind == 1) {
                    container.setPadding(0, NqUtil.dpToPx(AppLockApplication.getInstance(), 20), 0, 0);
                    container.setBackgroundResource(android.R.color.transparent);
                    // A View can have only one parent, so addView below would throw if the banner
                    // were still attached elsewhere.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                }
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
                // The cache is dropped after use, so the next loadAd fetches a fresh banner, and the
                // impression counts against the cap. The banner just placed is not destroyed.
                if (adKind == 1) {
                    if (googleAd.adView != null && googleAd.adView != adView && googleAd.adView.isShown()) {
                        googleAd.adView.destroy();
                        googleAd.adView = null;
                    }
                    googleAd.cache = null;
                    ContentValues impression = new ContentValues();
                    impression.put("impr_type", Integer.valueOf(2));
                    impression.put("impr_time", Long.valueOf(System.currentTimeMillis()));
                    adDb.database.insert("ad_impr_times", null, impression);
                }
                // Clearing the waiting container stops a later onAdLoaded from placing a second
                // banner.
                this.container = null;
            }
        }
    }
}
