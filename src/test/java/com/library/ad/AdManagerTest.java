/*
 * Robolectric tests of AdManager for a single place. Each test caches a config with
 * AdTestSupport.configure, loads or shows into a FrameLayout, and then calls idle() on the main
 * looper so the library's posted callbacks run before the assertions. The assertions depend on two
 * things: units whose id starts with "nofill" fail, and a filled native ad's title reads "Ad "
 * followed by its unit id. Several tests use separate AdManager instances for load and show, which
 * shows that the cache is kept per place and not per manager.
 */
package com.library.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.library.ad.core.AdInfo;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.OnAdEventListener;
import com.library.ad.core.OnRequestListener;
import com.library.ad.strategy.BasePlaceConfig;
import com.library.ad.strategy.StrategyConfig;
import com.soltavex.AppTest;
import com.soltavex.applock.R;
import com.soltavex.applock.privacy.ads.family.NqFamilyAdViewMainPage;
import com.soltavex.applock.privacy.ads.family.NqFamilyRequest;
import com.soltavex.applock.privacy.ads.family.NqFamilyViewBindListener;
import com.soltavex.applock.privacy.ads.nq.AdMobNativeAdView;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManagerTest extends AppTest {
    private Activity activity;
    /**
     * JUnit creates a new test instance for each test, so this list starts empty. The strategy
     * loop clears it itself because it runs six configurations in one instance.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void startActivity() {
        // Runs before every test, so each test gets a fresh Activity already handed to the ad
        // library.
        activity = AdTestSupport.startActivity();
    }

    private final OnRequestListener requestListener = new OnRequestListener() {
        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onSuccess(AdInfo info) {
            // Records the unit id, so a test can tell which unit in the chain filled.
            events.add("success " + info.getUnitId());
        }

        @Override
        public void onFailure(AdInfo info) {
            events.add("failure");
        }
    };

    private static String headline(FrameLayout container) {
        // Reads only the first child. An empty container or a view without ad_title throws, so a
        // failed show fails the test with an exception rather than a mismatch.
        return ((TextView) container.getChildAt(0).findViewById(R.id.ad_title)).getText().toString();
    }

    @Test
    public void aPreloadedNativeAdIsCachedThenShownFromTheCache() {
        // Model 1 with a single unit: source AM, id am-main, adType 1, and the default
        // cacheShowTime of 1.
        AdTestSupport.configure("3", 1, "AM:am-main:1");
        new AdManager("3").load();
        // load only posts work, so nothing is cached until the looper is idled.
        assertFalse(AdManager.hasCache("3"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.hasCache("3"));

        FrameLayout container = new FrameLayout(activity);
        // Uses a new manager, so the ad can only come from the cache kept for place 3.
        assertTrue(new AdManager("3").show(container));
        assertTrue(container.getChildAt(0) instanceof AdMobNativeAdView);
        assertEquals("Ad am-main", headline(container));
        // One show per cached ad.
        assertFalse(AdManager.hasCache("3"));
    }

    @Test
    public void loadAndShowFallsThroughNoFillToTheNextUnitUnderEveryStrategy() {
        // Runs every model from 1 to 6 with the same four units in priority order. The two nofill
        // units fail, so each strategy must stop at am-first, the first unit that fills, and never
        // show am-second. The listener must see exactly one start and one success, so failures
        // inside the chain must not be reported as onFailure.
        for (int model = 1; model <= 6; model++) {
            AdTestSupport.configure("5", model, "FB:nofill-fb:1", "AM:nofill-am:1", "AM:am-first:1", "AM:am-second:1");
            events.clear();
            FrameLayout container = new FrameLayout(activity);
            new AdManager("5").setRequestListener(requestListener).loadAndShow(container);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("model " + model, 1, container.getChildCount());
            assertEquals("model " + model, "Ad am-first", headline(container));
            assertEquals("model " + model, List.of("start", "success am-first"), events);
        }
    }

    @Test
    public void aPreloadThenLoadAndShowBindsThePreloadedRequestOnce() {
        AdTestSupport.configure("5", 1, "AM:am-unit:1");
        AdManager manager = new AdManager("5").setRequestListener(requestListener);
        manager.load();
        FrameLayout container = new FrameLayout(activity);
        // The load and loadAndShow are both queued before the looper runs. The asserts require
        // that the single answer is shown and that no copy of it stays in the cache.
        manager.loadAndShow(container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ad am-unit", headline(container));
        assertFalse(AdManager.hasCache("5"));
    }

    @Test
    public void aCachedInterstitialShowsAndItsCloseLetsTheUnlockGoOn() {
        for (String source : new String[]{"AM", "FB"}) {
            // The ALV unit fails first, so the second unit, from the source under test, is the one
            // cached. Running both sources checks that onAdExcure reports the source that actually
            // showed.
            AdTestSupport.configure("6", 1, "ALV:nofill-alv:3", source + ":interstitial:3");
            List<String> over = new ArrayList<>();
            AdManager manager = new AdManager("6").setAdEventListener(new BaseAdEventListenerScoop("6") {
                @Override
                public void onShow(AdInfo info, int ecpm) {
                    over.add("show");
                }

                @Override
                public void onAdExcure(AdToolkits.TAdInfo adInfo) {
                    over.add("over " + adInfo.source);
                }
            });
            manager.load();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(source, AdManager.hasCache("6"));

            FrameLayout container = new FrameLayout(activity);
            assertTrue(source, manager.show(container));
            // A full-screen ad adds nothing to the container and hides it.
            assertEquals(source, View.GONE, container.getVisibility());
            shadowOf(Looper.getMainLooper()).idle();
            // onShow comes first, and onAdExcure arrives only after the looper runs following the
            // show.
            assertEquals(List.of("show", "over " + source), over);
            assertFalse(source, AdManager.hasCache("6"));
        }
    }

    @Test
    public void anAppLovinFullScreenAdAlreadyShownIsNotShownAgain() {
        for (String type : new String[]{"3", "4"}) {
            // Runs adType 3 and then 4, each with cacheShowTime 2, so the cache still allows a
            // second show after the first.
            AdTestSupport.configure("6", 1, "ALV:alv-full:" + type + ":2");
            List<String> shows = new ArrayList<>();
            AdManager manager = new AdManager("6").setAdEventListener(new OnAdEventListener() {
                @Override
                public void onClose(AdInfo info, int ecpm) {
                    shows.add("close");
                }
            });
            manager.load();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(type, manager.show(new FrameLayout(activity)));
            shadowOf(Looper.getMainLooper()).idle();
            // Still cached for a second show, but AppLovin's ad is no longer ready.
            assertFalse(type, manager.show(new FrameLayout(activity)));
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one close is reported, so the refused second show reports nothing.
            assertEquals(type, List.of("close"), shows);
        }
    }

    @Test
    public void anAppLovinBannerShownAgainLeavesTheOtherViewsOfItsFirstContainer() {
        // An ALV unit with adType 2 that may be shown twice, so the same cached view goes into two
        // containers one after the other.
        AdTestSupport.configure("3", 1, "ALV:alv-banner:2:2");
        new AdManager("3").load();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout first = new FrameLayout(activity);
        assertTrue(new AdManager("3").show(first));
        first.addView(new TextView(activity));
        assertTrue(new AdManager("3").show(new FrameLayout(activity)));
        // The second show took out only the ad view, leaving the TextView that was added to the
        // first container afterwards.
        assertEquals(1, first.getChildCount());
        assertTrue(first.getChildAt(0) instanceof TextView);
    }

    @Test
    public void aParallelAdThatCannotBeBoundLeavesTheContainerToTheNextThatFills() {
        // Place 3 has no view for Facebook's native ads.
        AdTestSupport.configure("3", 2, "FB:fb-first:1", "AM:am-second:1");
        FrameLayout container = new FrameLayout(activity);
        new AdManager("3").loadAndShow(container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ad am-second", headline(container));
    }

    @Test
    public void anAppLovinAppOpenLoadUnderASecondIsCountedInTheFirstSecond() {
        // adType 6. AdApplovinRequestTime records the timing bucket of the last request together
        // with its outcome.
        AdTestSupport.configure("1", 1, "ALV:alv-open:6");
        new AdManager("1").load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A0-1S", InfoConfigManager.AdApplovinRequestTime);
        AdTestSupport.configure("1", 1, "ALV:nofill-open:6");
        new AdManager("1").load();
        shadowOf(Looper.getMainLooper()).idle();
        // A no-fill that also takes under a second lands in the same bucket; only the last letter
        // differs from the filled case.
        assertEquals("A0-1F", InfoConfigManager.AdApplovinRequestTime);
    }

    @Test
    public void whenEveryNetworkFailsTheHouseAdOfAnAppNotInstalledIsShownAndOpensItsStorePage() {
        // Both networks fail, so only the default request set below can fill the container.
        AdTestSupport.configure("5", 1, "FB:nofill-fb:1", "AM:nofill-am:1");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.puff.antivirus";
        // Marking the first package as installed leaves the second one as the only package the
        // house ad may show.
        shadowOf(activity.getPackageManager()).installPackage(installed);
        String[] packages = {"com.puff.antivirus", "com.lxyd.optimization"};
        List<String> clicks = new ArrayList<>();
        AdManager manager = new AdManager("5").setRequestListener(requestListener).setAdEventListener(new OnAdEventListener() {
            @Override
            public void onClick(AdInfo info, int ecpm) {
                clicks.add(info.getAdSource());
            }
        });
        // The default request's unit id is the referrer string, which is what onSuccess records in
        // the events.
        manager.setDefaultRequest(new NqFamilyRequest("&referrer=utm_source%3DApplock", packages));
        manager.setViewBindListener(new NqFamilyViewBindListener(packages));
        FrameLayout container = new FrameLayout(activity);
        manager.loadAndShow(container);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(container.getChildAt(0) instanceof NqFamilyAdViewMainPage);
        assertEquals("com.lxyd.optimization", headline(container));
        // One start comes from the network chain and one from the default request, followed by a
        // single success whose unit id is the referrer.
        assertEquals(List.of("start", "start", "success &referrer=utm_source%3DApplock"), events);
        container.getChildAt(0).findViewById(R.id.ad_button).performClick();
        // The house ad's click is reported with source FM.
        assertEquals(List.of("FM"), clicks);
        assertEquals("market://details?id=com.lxyd.optimization&referrer=utm_source%3DApplock",
                shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPlaceWithoutAConfigReportsFailure() {
        // Place 9 has no config, so failure is reported during the call itself, with no idle and
        // no start event.
        new AdManager("9").setRequestListener(requestListener).loadAndShow(new FrameLayout(activity));
        assertEquals(List.of("failure"), events);
    }

    /** A network that never answers. */
    public static class SilentRequest extends BaseAdRequest<Object> {
        /**
         * Reports source AM, but place 7's request map registers this class under the FB key.
         */
        public SilentRequest(String unitId) {
            super("AM", unitId);
        }

        @Override
        public boolean performLoad(int loadType) {
            // Reports that the load began and never calls back, so only the 8000 ms timeout
            // written by configure moves the chain to the next unit.
            return true;
        }
    }

    @Test
    public void aNetworkThatDoesNotAnswerTimesOutAndTheNextUnitLoads() {
        // Adds place 7 to the strategy config: FB units are handled by SilentRequest, and AM
        // results are bound to the AdMob native view.
        StrategyConfig.instance().addPlaceConfig(new BasePlaceConfig() {
            @Override
            public String placeId() {
                return "7";
            }

            @Override
            public Map viewClassConfigMap() {
                return Collections.singletonMap("AM", AdMobNativeAdView.class);
            }

            @Override
            public Map requestConfigMap() {
                return inflatedRequestConfigMap(new HashMap<>(), "FB", 1, SilentRequest.class);
            }
        });
        AdTestSupport.configure("7", 1, "FB:silent:1", "AM:am-unit:1");
        FrameLayout container = new FrameLayout(activity);
        new AdManager("7").setRequestListener(requestListener).loadAndShow(container);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling without moving the clock runs only the work already due, so the silent unit still
        // holds the chain after start.
        assertEquals(List.of("start"), events);
        // idleFor moves the paused looper's clock forward by the 8000 ms timeout. The timeout
        // fires, and the AM unit then loads and fills.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
        assertEquals(List.of("start", "success am-unit"), events);
        assertEquals(1, container.getChildCount());
    }
}
