package com.soltavex.applock.privacy.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.soltavex.AppTest;
import com.soltavex.applock.firebase.RemoteConfigmanager;
import com.soltavex.exception.AppLockApplication;

import org.junit.Test;

import java.util.Map;

public class AppLockAdManagerNewTest extends AppTest {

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
        RemoteConfigmanager.fetchRemoteConfig();
        shadowOf(Looper.getMainLooper()).idle();
        AppLockAdManagerNew manager = AppLockAdManagerNew.getInstance();
        GooglePgAd googleAd = manager.googleAd;

        googleAd.cache = new AdCache(new AdView(app));
        FrameLayout first = new FrameLayout(app);
        manager.showAd(first);
        assertEquals(1, first.getChildCount());
        assertEquals(1, impressions(googleAd));

        googleAd.cache = new AdCache(new AdView(app));
        FrameLayout second = new FrameLayout(app);
        manager.showAd(second);
        assertEquals(0, second.getChildCount());

        ContentValues lastPeriod = new ContentValues();
        lastPeriod.put("valid_time", String.valueOf(AdUtil.getValidTime() - 24 * 3600 * 1000L));
        googleAd.adDb.database.update("ad_impr_type", lastPeriod, "impr_type=2", null);
        manager.showAd(second);
        assertEquals(1, second.getChildCount());
        assertEquals(1, impressions(googleAd));
    }
}
