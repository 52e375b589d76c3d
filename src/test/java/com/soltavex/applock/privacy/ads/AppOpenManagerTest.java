/*
 * Checks the app-open ad lifecycle. loadAd stores an ad, show hands it out once and clears the
 * field, dismissing it loads the next one, and an ad four hours old is replaced instead of shown.
 * The ad library's test support supplies a running activity, and ad loads finish when the main
 * looper idles.
 */
package com.soltavex.applock.privacy.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.library.ad.AdTestSupport;
import com.soltavex.AppTest;
import com.soltavex.exception.AppLockApplication;

import org.junit.Test;

public class AppOpenManagerTest extends AppTest {

    @Test
    public void aLoadedAdYoungerThanFourHoursIsShownOnceAndAnOlderOneIsReplaced() {
        AdTestSupport.startActivity();
        AppOpenManager manager = new AppOpenManager(AppLockApplication.getInstance());
        manager.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);

        manager.show();
        // show clears appOpenAd at once, so the same ad cannot be shown twice before the next load
        // arrives.
        assertNull(manager.appOpenAd);
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing it loaded the next one.
        AppOpenAd next = manager.appOpenAd;
        assertNotNull(next);
        assertNotSame(first, next);

        // Four hours later it is not shown but replaced.
        manager.loadTime -= 4 * 3600 * 1000L;
        manager.show();
        // The stale ad stays in the field until the replacement load finishes on the looper.
        assertSame(next, manager.appOpenAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(next, manager.appOpenAd);
    }
}
