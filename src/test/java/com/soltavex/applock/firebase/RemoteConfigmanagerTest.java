/*
 * Checks that the remote-config fetch started when the Application starts writes its default
 * values into Preferences once the main looper is idled.
 */
package com.soltavex.applock.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.soltavex.AppTest;
import com.soltavex.applock.config.Preferences;

import org.junit.Test;

public class RemoteConfigmanagerTest extends AppTest {

    @Test
    public void theStartFetchPutsTheDefaultsIntoPreferences() {
        // the fetch that the Application started completes on the main looper
        Preferences preferences = Preferences.getInstance();
        // The three values are reset first, so the assertions can pass only if the fetch
        // overwrites them after this point.
        preferences.setEditionId("0");
        preferences.setBackAdTime(0);
        preferences.setRewardSpace(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("220283", preferences.getEditionId());
        assertEquals(300 * 1000L, preferences.getBackAdTime());
        assertEquals(50 * 1024 * 1024L, preferences.getRewardSpace());
    }
}
