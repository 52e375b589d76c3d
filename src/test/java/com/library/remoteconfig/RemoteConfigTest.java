/*
 * Tests RemoteConfig's layers of values. Defaults come from the bundled config file. A remote load
 * overrides only the keys it carries, keeps them locally, and a rebuilt instance reads them back.
 * An empty answer leaves every value as it was. Both tests point NetConstants.REMOTE_CONFIG_URL at
 * a local AdTestSupport.Server.
 */
package com.library.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.library.ad.AdTestSupport;
import com.library.ad.data.net.NetConstants;
import com.soltavex.AppTest;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RemoteConfigTest extends AppTest {

    @Test
    public void valuesComeFromTheConfigFileThenFromTheLastRemoteLoadKeptLocally() throws Exception {
        RemoteConfig config = RemoteConfig.getInstance();
        assertEquals(3, config.getInt("SDK_CALLER_DIFF_VER"));
        assertEquals("NONE", config.getValue("SDK_CALLER_SWITCH"));
        // The default argument is returned for a key that is absent.
        assertEquals(7, config.getInt("missing", 7));
        // The key exists with the value "NONE", which reads as false; the default of true is used
        // only when the key is missing.
        assertFalse(config.getBoolean("SDK_CALLER_SWITCH", true));

        AdTestSupport.Server server = new AdTestSupport.Server("{\"values\":{\"SDK_CALLER_DIFF_VER\":\"5\"}}");
        List<String> finished = new ArrayList<>();
        try {
            NetConstants.REMOTE_CONFIG_URL = server.url();
            // Added before refreshData, so the single finish report is caught; it reports branch 3
            // with success.
            config.addInfoRequestListener(new RemoteLoadListener.Adapter() {
                @Override
                public void onLoadFinish(int branch, boolean success) {
                    finished.add(branch + " " + success);
                }
            });
            config.refreshData();
            AdTestSupport.waitFor(() -> !finished.isEmpty());
        } finally {
            server.close();
        }
        assertEquals(List.of("3 true"), finished);
        assertEquals(5, config.getInt("SDK_CALLER_DIFF_VER"));

        // The next start reads the kept values over the defaults.
        Field instance = RemoteConfig.class.getDeclaredField("mRemoteConfig");
        instance.setAccessible(true);
        instance.set(null, null);
        assertEquals(5, RemoteConfig.getInstance().getInt("SDK_CALLER_DIFF_VER"));
        // A key missing from the remote answer keeps its default, so the remote values are merged
        // in and do not replace the defaults.
        assertEquals("NONE", RemoteConfig.getInstance().getValue("SDK_CALLER_SWITCH"));
    }

    @Test
    public void anEmptyAnswerLeavesTheValuesAsTheyWere() throws Exception {
        // An empty answer: the server sends a chunked body with no content.
        AdTestSupport.Server server = new AdTestSupport.Server("");
        List<Object> answered = AdTestSupport.finishedRequests();
        try {
            NetConstants.REMOTE_CONFIG_URL = server.url();
            RemoteConfig.getInstance().refreshData();
            // No value is expected to change, so the wait is on the request finishing.
            AdTestSupport.waitFor(() -> !answered.isEmpty());
        } finally {
            server.close();
        }
        // Still the default of 3 from the config file.
        assertEquals(3, RemoteConfig.getInstance().getInt("SDK_CALLER_DIFF_VER"));
    }
}
