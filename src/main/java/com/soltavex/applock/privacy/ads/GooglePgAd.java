/*
 * Shared state for the AdMob banner used by AppLockAdManagerNew: the live AdView, its cache entry,
 * the showWhenLoaded flag and the AdDB singleton. showAdIn places a banner in a container, clears
 * the cache so the next load fetches a fresh one, and inserts one type 2 row into ad_impr_times.
 * Those rows are what AppLockAdManagerNew counts against the impression limit.
 */
package com.soltavex.applock.privacy.ads;

import android.content.ContentValues;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.soltavex.NqUtil;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.db.AdDB;
import com.soltavex.exception.AppLockApplication;

public class GooglePgAd {
    public static GooglePgAd instance;
    public final AdDB adDb;
    /**
     * Set when a banner loads and cleared whenever one is placed.
     */
    public AdCache cache;
    /**
     * When true, onAdLoaded places the new banner in the manager's waiting container and then
     * resets the flag.
     */
    public boolean showWhenLoaded = false;

    public AdView adView;

    public GooglePgAd() {
        Preferences.getInstance();
        if (AdDB.instance == null) synchronized (AdDB.class) {
            if (AdDB.instance == null) AdDB.instance = new AdDB();
        }
        adDb = AdDB.instance;
    }

    public void showAdIn(ViewGroup container, AdView ad) {
        // The banner is detached first, because a View with a parent cannot be added to another
        // container.
        if (ad.getParent() != null)
            ((ViewGroup) ad.getParent()).removeView(ad);
        container.setPadding(0, NqUtil.dpToPx(AppLockApplication.getInstance(), 20), 0, 0);
        container.removeAllViews();
        container.addView(ad);

        container.setBackgroundResource(android.R.color.transparent);
        container.setVisibility(View.VISIBLE);

        // A live AdView other than the one just placed is destroyed only while it is shown on screen.
        if (adView != null && adView != ad && adView.isShown()) {
            adView.destroy();
            adView = null;
        }
        // Dropping the cache makes the next loadAd fetch a new banner instead of reusing the one
        // placed here.
        cache = null;

        if (AdDB.instance == null) synchronized (AdDB.class) {
            if (AdDB.instance == null) AdDB.instance = new AdDB();
        }
        AdDB db = AdDB.instance;
        // Record this impression
        ContentValues values = new ContentValues();
        values.put("impr_type", Integer.valueOf(2));
        values.put("impr_time", Long.valueOf(System.currentTimeMillis()));
        db.database.insert("ad_impr_times", null, values);
    }
}
