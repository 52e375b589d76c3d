/*
 * Tests where InfoConfigManager gets its place configs from. With nothing cached, they come from
 * the bundled default XML. A server answer with places is applied and cached for later instances.
 * An answer without places changes neither the defaults nor the cache. The server tests point
 * NetConstants.AD_CONFIG_URL at a local AdTestSupport.Server and wait on the main looper until the
 * answer is handled.
 */
package com.library.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.library.ad.data.bean.PlaceConfig;
import com.library.ad.data.bean.RequestConfig;
import com.library.ad.data.net.NetConstants;
import com.library.ad.utils.SharedPre;
import com.soltavex.AppTest;

import org.junit.Test;

import java.util.List;

public class InfoConfigManagerTest extends AppTest {

    @Test
    public void withoutACachedConfigThePlacesComeFromTheDefaultXml() {
        // A fresh test has no cached config, so the values come from the defaults.
        PlaceConfig place = InfoConfigManager.getInstance().getPlaceConfig("5");
        assertEquals(1, place.model);
        assertEquals(3, place.adList.size());
        RequestConfig first = place.adList.get(0);
        assertEquals("FB", first.source);
        assertEquals(1, first.adType);
        assertEquals(8000, first.timeout);
        // 3600000 ms is one hour.
        assertEquals(3600000, first.cacheTime);
        assertEquals("ALV", InfoConfigManager.getInstance().getPlaceConfig("6").adList.get(0).source);
    }

    @Test
    public void aConfigFromTheServerIsUsedAndCachedForTheNextStart() throws Exception {
        AdTestSupport.Server server = new AdTestSupport.Server("{\"eventSwitch\":true,\"placeList\":[{\"placeId\":\"5\","
                + "\"model\":2,\"adList\":[{\"source\":\"AM\",\"unitId\":\"server-unit\",\"adType\":1}]}]}");
        try {
            NetConstants.AD_CONFIG_URL = server.url();
            InfoConfigManager.getInstance().init();
            // The default model for place 5 is 1, so seeing 2 shows the server's answer has been
            // applied.
            AdTestSupport.waitFor(() -> InfoConfigManager.getInstance().getPlaceConfig("5").model == 2);
            // The posted request body must include the productId field with the value asserted
            // here.
            assertTrue(server.bodies.get(0).contains("\"productId\":\"YOUR_APP_ID\""));
        } finally {
            server.close();
        }
        // A new instance instead of getInstance, so the values must come from the stored cache and
        // not from the singleton's memory.
        PlaceConfig cached = new InfoConfigManager().getPlaceConfig("5");
        assertEquals(2, cached.model);
        assertEquals("server-unit", cached.adList.get(0).unitId);
    }

    @Test
    public void aConfigAnswerWithoutPlacesIsRefused() throws Exception {
        AdTestSupport.Server server = new AdTestSupport.Server("{}");
        // Attached before init, so the finish of the config request is not missed.
        List<Object> answered = AdTestSupport.finishedRequests();
        try {
            NetConstants.AD_CONFIG_URL = server.url();
            InfoConfigManager.getInstance().init();
            // Nothing is expected to change, so the test waits for the request to finish instead
            // of for a new value.
            AdTestSupport.waitFor(() -> !answered.isEmpty());
        } finally {
            server.close();
        }
        // Still the three default units for place 5, the same as in the first test.
        assertEquals(3, InfoConfigManager.getInstance().getPlaceConfig("5").adList.size());
        assertNull(SharedPre.instance().getString(SharedPre.KEY_AD_CONFIG));
    }
}
