/*
 * Checks which screen the splash starts as the stored state changes. On a first launch it starts
 * PrivacyGuidePage. With both guide flags off it starts KeyBoard with current_step 10. Once a
 * private password is stored, current_step is 2. Each call to launch builds a new splash and takes
 * the one intent it started.
 */
package com.soltavex.applock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.soltavex.AppTest;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.privacy.PrivacyGuidePage;
import com.soltavex.applock.ui.keyboard.KeyBoard;
import com.soltavex.exception.AppLockApplication;
import com.soltavex.localInfo.en.preferences.EnEditor;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PrivacySpaceSplashTest extends AppTest {

    private static Intent launch() {
        PrivacySpaceSplash splash = Robolectric.buildActivity(PrivacySpaceSplash.class).setup().get();
        // Returns null if the splash started nothing, and the assertions that follow would then
        // fail with a NullPointerException rather than an assertion message.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchGuidesThenLaunchesUnlockOrTheLegacyPinSetup() {
        assertEquals(PrivacyGuidePage.class.getName(), launch().getComponent().getClassName());

        Preferences preferences = Preferences.getInstance();
        // Both guide flags are cleared so that the second launch goes past the guide.
        preferences.setShowFirstPage(false);
        preferences.setIsFirstGuide(false);
        Intent unlock = launch();
        assertEquals(KeyBoard.class.getName(), unlock.getComponent().getClassName());
        assertEquals(10, unlock.getIntExtra("current_step", 0));

        // The password goes through EnEditor into the "imconfig" file, in the form EnEditor
        // writes, not as a plain putString on the raw preferences.
        new EnEditor(AppLockApplication.getInstance().getSharedPreferences("imconfig", Context.MODE_PRIVATE).edit())
                .putString("private_password", "1234").commit();
        assertEquals(2, launch().getIntExtra("current_step", 0));
    }
}
