/*
 * Tests how AppLockAdManagerNew fills the lock-screen ad slot. Remote-config values are placed in
 * the fetched map and applied by fetchRemoteConfig on the main looper before the manager is first
 * used, so its Google banner runs under a cap of 1 or 2. Impressions are counted as ad_impr_times
 * rows of type 2. Moving the stored valid_time back a day starts a new period. The library-rule
 * test instead waits for the slot to fill through the ad library's test support.
 */
package com.soltavex.applock.privacy.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.library.ad.AdTestSupport;
import com.soltavex.AppTest;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.firebase.RemoteConfigmanager;
import com.soltavex.exception.AppLockApplication;

import org.junit.Test;

import java.util.Map;

public class AppLockAdManagerNewTest extends AppTest {

    /**
     * Counts impression rows for type 2, the type whose limit comes from
     * getAppLockGooglePgShowTimes, as the AdDB seeding test shows.
     */
    private static int impressions(GooglePgAd ad) {
        Cursor c = ad.adDb.database.query("ad_impr_times", null, "impr_type=2", null, null, null, null);
        int count = c.getCount();
        c.close();
        return count;
    }

    @Test
    public void theLockScreenBannerStopsAtItsCapUntilTheNextPeriod() {
        Context app = AppLockApplication.getInstance();
        FirebaseRemoteConfig.getInstance().fetched.putAll(Map.of("AppLock_Ad_switch", "2",
                "Admob_PG_show_applock", "true", "Admob_PG_applock_count", "1"));
        // Idling the main looper after the fetch lets the config reach Preferences before the
        // manager singleton is first taken.
        RemoteConfigmanager.fetchRemoteConfig();
        shadowOf(Looper.getMainLooper()).idle();
        AppLockAdManagerNew manager = AppLockAdManagerNew.getInstance();
        GooglePgAd googleAd = manager.googleAd;

        // Setting cache to an AdCache wrapping a new AdView gives showAd a loaded banner to place
        // at once, with no network load.
        googleAd.cache = new AdCache(new AdView(app));
        FrameLayout first = new FrameLayout(app);
        manager.showAd(first);
        assertEquals(1, first.getChildCount());
        assertEquals(1, impressions(googleAd));

        googleAd.cache = new AdCache(new AdView(app));
        FrameLayout second = new FrameLayout(app);
        manager.showAd(second);
        // The cap of 1 is used up, so the second slot stays empty even though a banner is cached.
        assertEquals(0, second.getChildCount());

        ContentValues lastPeriod = new ContentValues();
        // Subtracting one day from the current period start makes the stored period a past one.
        // The next show is allowed, and the impression count restarts at one instead of reaching
        // two.
        lastPeriod.put("valid_time", String.valueOf(AdUtil.getValidTime() - 24 * 3600 * 1000L));
        googleAd.adDb.database.update("ad_impr_type", lastPeriod, "impr_type=2", null);
        manager.showAd(second);
        assertEquals(1, second.getChildCount());
        assertEquals(1, impressions(googleAd));
    }

    @Test
    public void theFirstLocksSlotIsFilledWithoutAPreloadUnderTheLibrarysRule() throws Exception {
        Activity activity = AdTestSupport.startActivity();
        // With rule 1 in Preferences, showAd is called without a loadAd first. waitFor then polls
        // until the library has put a child view into the slot.
        Preferences.getInstance().setRemoteAppLockAdsRule(1);
        FrameLayout slot = new FrameLayout(activity);
        activity.setContentView(slot);
        AppLockAdManagerNew.getInstance().showAd(slot);
        AdTestSupport.waitFor(() -> slot.getChildCount() > 0);
    }

    @Test
    public void aBannerPlacedInAShownSlotKeepsItsAd() {
        Activity activity = AdTestSupport.startActivity();
        FirebaseRemoteConfig.getInstance().fetched.putAll(Map.of("AppLock_Ad_switch", "2",
                "Admob_PG_show_applock", "true", "Admob_PG_applock_count", "2"));
        RemoteConfigmanager.fetchRemoteConfig();
        shadowOf(Looper.getMainLooper()).idle();
        AppLockAdManagerNew manager = AppLockAdManagerNew.getInstance();
        // There are two locks in a row under a cap of 2. Each lock gets a fresh content view so
        // the slot is attached and can report isShown.
        for (int lock = 1; lock <= 2; lock++) {
            FrameLayout slot = new FrameLayout(activity);
            activity.setContentView(slot);
            manager.loadAd();
            // The first lock asks for the slot while the banner loads; the second finds it cached.
            if (lock == 2) shadowOf(Looper.getMainLooper()).idle();
            manager.showAd(slot);
            // Idling after showAd runs any placement that was posted. The slot must then be
            // visible and hold a wrapper whose single child is the ad.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(slot.isShown());
            assertEquals(1, ((ViewGroup) slot.getChildAt(0)).getChildCount());
        }
    }
}
