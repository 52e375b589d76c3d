/*
 * Tests the statistics path. AdEvent.add stores an event line, uploadInfo posts the stored lines
 * to STATISTICS_URL, and the server's answer clears what was sent. A second upload therefore
 * carries only the event added after the first.
 */
package com.library.ad.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.library.ad.AdTestSupport;
import com.library.ad.core.AdInfo;
import com.library.ad.data.net.NetConstants;
import com.soltavex.AppTest;

import org.junit.Test;

public class AdEventTest extends AppTest {

    @Test
    public void eventsAreStoredAsLinesAndUploadedOnceToTheStatisticsServer() throws Exception {
        AdInfo info = new AdInfo("5", 1, "AM", "unit-1", "", "", 1);
        AdTestSupport.Server server = new AdTestSupport.Server("{}");
        try {
            NetConstants.STATISTICS_URL = server.url();
            AdEvent.add(new EventBean(info, StatisticsConstants.ACTION_VIEW_SHOW, "1"));
            AdEvent.uploadInfo();
            AdTestSupport.waitFor(() -> server.bodies.size() == 1);
            String first = server.bodies.get(0);
            // The line holds a 14-digit timestamp, then place 5, the 1, source, unit id and final
            // 1 of the AdInfo, separated by colons, then "$301:1::" and a closing "#".
            // ACTION_VIEW_SHOW is written as 301 and ACTION_VIEW_CLICK as 302, as the second
            // upload shows.
            assertTrue(first, first.matches(".*\"content\":\"\\d{14}:5:1:AM:unit-1:1\\$301:1::#\".*"));
            // The answer removes the uploaded lines from the store.
            AdTestSupport.waitFor(() -> new SharedStorage().get().isEmpty());

            AdEvent.add(new EventBean(info, StatisticsConstants.ACTION_VIEW_CLICK, "1"));
            AdEvent.uploadInfo();
            AdTestSupport.waitFor(() -> server.bodies.size() == 2);
            assertTrue(server.bodies.get(1).contains("$302:1"));
            // The show line was removed after the first answer, so it is not sent again.
            assertFalse(server.bodies.get(1).contains("$301"));
        } finally {
            server.close();
        }
    }
}
