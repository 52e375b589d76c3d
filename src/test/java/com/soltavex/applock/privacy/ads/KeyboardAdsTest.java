/*
 * Tests the keyboard ad loader. Its ServiceHandler answers MSG_LOAD_AD from a per-key cache of
 * timestamped ads. The MSG_LOAD_FB_TIMEOUT message decides whether a late ad is still delivered.
 * FacebookClickEventCompat briefly disables ad buttons. Each test builds its own KeyboardAds with
 * a handler on the main looper and calls handleMessage directly, so messages run synchronously and
 * only posted work waits for the looper.
 */
package com.soltavex.applock.privacy.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.library.ad.AdTestSupport;
import com.soltavex.AppTest;
import com.soltavex.exception.AppLockApplication;
import com.soltavex.localInfo.en.preferences.EnEditor;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KeyboardAdsTest extends AppTest {

    @Test
    public void aCachedAdServesForAnHourThenANewOneIsLoaded() {
        KeyboardAds ads = new KeyboardAds();
        List<Object> served = new ArrayList<>();
        // The callback records each delivery as its type followed by the ad, so one served ad adds
        // two entries.
        ads.callback = (type, ad) -> served.addAll(Arrays.asList(type, ad));
        ads.handler = ads.new ServiceHandler(Looper.getMainLooper());
        Object cached = new Object();
        KeyboardAds.putCacheAd(ads, "mCacheAdmobKey", cached);
        // An entry 59 minutes old is still within the hour, so the cached object is served at once
        // as type 3.
        ads.getCacheAd("mCacheAdmobKey").timestamp = System.currentTimeMillis() - 59 * 60 * 1000L;
        ads.handler.handleMessage(Message.obtain(ads.handler, KeyboardAds.MSG_LOAD_AD));
        assertEquals(Arrays.asList(3, cached), served);

        served.clear();
        // At exactly 60 minutes the entry counts as expired. Nothing is served synchronously; a
        // new NativeAd loads on the looper, is served, and replaces the cache entry.
        ads.getCacheAd("mCacheAdmobKey").timestamp = System.currentTimeMillis() - 60 * 60 * 1000L;
        ads.handler.handleMessage(Message.obtain(ads.handler, KeyboardAds.MSG_LOAD_AD));
        assertTrue(served.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, served.get(0));
        assertTrue(served.get(1) instanceof NativeAd);
        assertNotSame(cached, ads.getCacheAd("mCacheAdmobKey").ad);
        // Clearing pending messages stops delayed handler work from running into later tests on
        // the shared main looper.
        ads.handler.removeCallbacksAndMessages(null);
    }

    @Test
    public void aFacebookAdLaterThanItsTimeoutIsCachedButNotHandedOn() {
        // Outside restricted regions Facebook is asked first.
        new EnEditor(AppLockApplication.getInstance().getSharedPreferences("imconfig", Context.MODE_PRIVATE).edit())
                .putBoolean("FB_bigimage_bookmark_click", true).commit();
        KeyboardAds ads = new KeyboardAds();
        List<Object> served = new ArrayList<>();
        ads.callback = (type, ad) -> served.add(type);
        ads.handler = ads.new ServiceHandler(Looper.getMainLooper());
        // The timeout is handled right after the load starts, before the looper delivers the ad,
        // so that ad arrives late.
        ads.handler.handleMessage(Message.obtain(ads.handler, KeyboardAds.MSG_LOAD_AD));
        ads.handler.handleMessage(Message.obtain(ads.handler, KeyboardAds.MSG_LOAD_FB_TIMEOUT));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the single type-3 delivery reaches the callback, yet the late ad is still stored
        // under cachedFbAdKey.
        assertEquals(Arrays.asList(3), served);
        assertNotNull(ads.getCacheAd("cachedFbAdKey"));
        ads.handler.removeCallbacksAndMessages(null);
    }

    @Test
    public void aDisabledAdButtonIsEnabledAgainWhenAnotherIsDisabledMeanwhile() {
        Activity activity = AdTestSupport.startActivity();
        FrameLayout window = new FrameLayout(activity);
        View first = new View(activity);
        View second = new View(activity);
        window.addView(first);
        window.addView(second);
        activity.setContentView(window);
        // Each apply disables its view. Disabling the second view while the first is still off
        // must not leave the first stuck: after one second of looper time, both are enabled again.
        FacebookClickEventCompat.apply(first);
        FacebookClickEventCompat.apply(second);
        assertFalse(first.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(first.isEnabled());
        assertTrue(second.isEnabled());
    }
}
