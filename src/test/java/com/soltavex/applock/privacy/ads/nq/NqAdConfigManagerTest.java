/*
 * Checks the ad placements that Application start registers in the ad library's StrategyConfig. It
 * samples a few place ids, network codes and type numbers for the expected request and view
 * classes. It then builds every registered request class through its String constructor.
 */
package com.soltavex.applock.privacy.ads.nq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.strategy.StrategyConfig;
import com.library.ad.strategy.request.admob.AdMobOpenBaseRequest;
import com.library.ad.strategy.request.applovin.ApplovinInterstitialRequest;
import com.soltavex.AppTest;
import com.soltavex.applock.privacy.ads.family.NqFamilyAdViewMainPage;

import org.junit.Test;

import java.util.Map;

public class NqAdConfigManagerTest extends AppTest {

    @Test
    public void theApplicationRegistersEachPlaceWithRequestsTheStrategyCanBuild() throws Exception {
        assertTrue(AdLibraryContext.isInit());
        StrategyConfig config = StrategyConfig.instance();
        // getRequestConfig with a place, network and type returns a request class.
        // getViewClassConfig with a place and network returns a view class. Place ids are strings.
        assertEquals(AdMobOpenBaseRequest.class, config.getRequestConfig("1", "AM", 6));
        assertEquals(SmaatoNativeActivityRequest.class, config.getRequestConfig("2", "SMA", 1));
        assertEquals(AdMobNativeAdView.class, config.getViewClassConfig("3", "AM"));
        assertEquals(NqFamilyAdViewMainPage.class, config.getViewClassConfig("5", "FM"));
        assertEquals(ApplovinInterstitialRequest.class, config.getRequestConfig("6", "ALV", 3));
        // The strategy makes each registered request from its unit id alone.
        for (String place : new String[]{"1", "2", "3", "4", "5", "6"}) {
            // getRequestConfig(place) maps each network to a map from type to class. Every class
            // found must construct from a unit id string and yield an instance of exactly that
            // class; any reflection failure fails the test.
            for (Map<Integer, Class<? extends BaseAdRequest>> byType : config.getRequestConfig(place).values()) {
                for (Class<? extends BaseAdRequest> request : byType.values()) {
                    assertEquals(request, request.getDeclaredConstructor(String.class).newInstance("unit").getClass());
                }
            }
        }
    }
}
