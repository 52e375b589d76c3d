/*
 * Drives the first-run flow through real activities with ScreenDriver. The launcher intent opens
 * the splash, which leads to the guide page, then pattern setup, then the locked-app list. Once
 * the pattern is drawn and confirmed, the Preferences flags mark the guide as done. A second
 * launch then goes straight to the unlock keyboard in pattern mode.
 */
package com.soltavex.applock.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.soltavex.applock.PrivacySpaceSplash;
import com.soltavex.applock.R;
import com.soltavex.applock.ScreenDriver;
import com.soltavex.applock.applock.view.LockedAppManagerActivity;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.ui.LockPattern.LockPatternSetActivity;
import com.soltavex.applock.ui.keyboard.KeyBoard;
import com.soltavex.applock.view.LockPatternView;
import com.soltavex.exception.AppLockApplication;

import org.junit.Test;

public class PrivacyGuidePageTest extends ScreenDriver {

    /**
     * Starts the activity named by the package's launcher intent, the same entry the home screen
     * uses.
     */
    private static PrivacySpaceSplash launch() {
        AppLockApplication app = AppLockApplication.getInstance();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launcher);
    }

    @Test
    public void theGuideSetsTheFirstPatternAndLandsInTheListThenTheNextLaunchUnlocks() {
        PrivacyGuidePage guide = start(next(launch(), PrivacyGuidePage.class));
        guide.findViewById(R.id.guide_agree).performClick();
        LockPatternSetActivity setup = start(next(guide, LockPatternSetActivity.class));
        LockPatternView pattern = setup.findViewById(R.id.pattern_set_view);
        // The same four-dot pattern is drawn twice, once to enter it and once to confirm it,
        // before the confirm button accepts it.
        draw(pattern, 0, 1, 2, 5);
        draw(pattern, 0, 1, 2, 5);
        setup.findViewById(R.id.pattern_confirm).performClick();
        next(setup, LockedAppManagerActivity.class);

        Preferences preferences = Preferences.getInstance();
        assertTrue(preferences.getSettingLicenseAgree());
        assertFalse(preferences.getShowFirstPage());
        assertFalse(preferences.getIsFirstGuide());
        KeyBoard unlock = start(next(launch(), KeyBoard.class));
        // The second launch lands on KeyBoard with currentStep 10 and the pattern view visible,
        // instead of returning to the guide.
        assertEquals(10, unlock.currentStep);
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.lock_pattern_view).getVisibility());
    }
}
