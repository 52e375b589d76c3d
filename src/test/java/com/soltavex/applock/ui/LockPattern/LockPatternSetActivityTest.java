/*
 * Drives pattern setup and then pattern unlock through the real screens. A pattern that is too
 * short is refused, and a first valid pattern has to be drawn twice. A second draw that differs is
 * refused and keeps the confirm button disabled, while a matching draw enables it. Confirming
 * leads to the locked-app list. The same dots then have to open the list from the unlock screen,
 * leaving the current private password id at 1.
 */
package com.soltavex.applock.ui.LockPattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.soltavex.applock.R;
import com.soltavex.applock.ScreenDriver;
import com.soltavex.applock.applock.view.LockedAppManagerActivity;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.ui.keyboard.KeyBoard;
import com.soltavex.applock.view.LockPatternView;
import com.soltavex.exception.AppLockApplication;

import org.junit.Test;

public class LockPatternSetActivityTest extends ScreenDriver {

    @Test
    public void aShortOrMismatchedPatternIsRefusedAndTheConfirmedOneUnlocks() {
        Preferences preferences = Preferences.getInstance();
        // The first-page flag is cleared before any screen is started, so the setup screen is
        // reached straight from the intent below.
        preferences.setShowFirstPage(false);
        LockPatternSetActivity setup = start(new Intent(AppLockApplication.getInstance(), LockPatternSetActivity.class));
        LockPatternView pattern = setup.findViewById(R.id.pattern_set_view);
        TextView header = setup.findViewById(R.id.pattern_header);
        View confirm = setup.findViewById(R.id.pattern_confirm);

        draw(pattern, 0, 1, 2);
        assertEquals(setup.getString(R.string.pattern_too_short), header.getText().toString());
        // The header message for a refused pattern is timed; waiting one second lets the screen
        // put the intro text back before the next draw.
        pause(1000);
        assertEquals(setup.getString(R.string.pattern_intro), header.getText().toString());
        draw(pattern, 0, 3, 6, 7);
        pause(1000);
        // Dots 0, 3, 6, 8 match the first pattern in length and in three of four dots, so this
        // only passes if the whole sequence is compared.
        draw(pattern, 0, 3, 6, 8);
        assertEquals(setup.getString(R.string.pattern_confirm_wrong), header.getText().toString());
        assertFalse(confirm.isEnabled());
        pause(1000);
        // After a mismatch the pattern just drawn is accepted as the confirmation of the stored
        // first one, with no need to start over.
        draw(pattern, 0, 3, 6, 7);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        next(setup, LockedAppManagerActivity.class);

        // The unlock screen is started from the setup activity's context once the list has opened,
        // so it reads the pattern that was just confirmed.
        KeyBoard unlock = start(new Intent(setup, KeyBoard.class));
        draw(unlock.findViewById(R.id.lock_pattern_view), 0, 3, 6, 7);
        pause(1000);
        next(unlock, LockedAppManagerActivity.class);
        assertTrue(unlock.isFinishing());
        // An id of 1 shows that the confirmed pattern became the first stored password and is the
        // one now selected.
        assertEquals(1, preferences.getCurrentPrivatePwdId());
    }
}
