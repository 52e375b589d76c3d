/*
 * Runs the unlock keyboard screen through its steps under Robolectric: setting, confirming and
 * changing a PIN, unlocking in PIN or pattern mode, and the security question reached after
 * repeated failures. The current_step extra picks which flow the screen runs. Every test starts
 * past the first page and the guide, and PINs are stored and compared as the decimal
 * String.hashCode of the digits. Other tests cover the ads and consent form the screen hosts, and
 * an entry intent that carries a code.
 */
package com.soltavex.applock.ui.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.library.ad.AdTestSupport;
import com.soltavex.applock.PrivacySpaceSplash;
import com.soltavex.applock.R;
import com.soltavex.applock.ScreenDriver;
import com.soltavex.applock.applock.manager.AppLockManager;
import com.soltavex.applock.applock.view.LockedAppManagerActivity;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.db.ContactsDB;
import com.soltavex.applock.firebase.RemoteConfigmanager;
import com.soltavex.applock.password.PasswordManage;
import com.soltavex.applock.privacy.PrivacyGuidePage;
import com.soltavex.applock.view.dialog.V6AlertDialog;
import com.soltavex.exception.AppLockApplication;
import com.soltavex.localInfo.en.preferences.EnEditor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class KeyBoardTest extends ScreenDriver {
    private Preferences preferences;

    /**
     * Both first-run flags are cleared so that starting KeyBoard shows the keypad or pattern and
     * not a guide.
     */
    @Before
    public void pastTheGuide() {
        preferences = Preferences.getInstance();
        preferences.setShowFirstPage(false);
        preferences.setIsFirstGuide(false);
    }

    /**
     * The PIN goes in as the decimal hash of the digits, the same form the tests later check: for
     * "1234" this is "1509442". The returned id is what the unlock tests expect to become the
     * current private password id.
     */
    private static long storePin(String pin) {
        return PasswordManage.getInstance().getPwdIdByPassword(String.valueOf(pin.hashCode()));
    }

    private static KeyBoard unlockScreen() {
        return start(new Intent(AppLockApplication.getInstance(), KeyBoard.class));
    }

    /**
     * Confirms the dialog the screen most recently showed and idles, so whatever the positive
     * button posts has run.
     */
    private static void pressOk() {
        ((V6AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String prompt(KeyBoard screen) {
        return ((TextView) screen.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void aNewPinIsRefusedWhenTooShortMismatchedOrInUseAndStoredOnceConfirmed() {
        AppLockApplication app = AppLockApplication.getInstance();
        // A plain "1234" written under the old "private_password" key must not count as a PIN: the
        // splash still leads to the enter-new prompt, and the key is gone once a new PIN is
        // confirmed.
        new EnEditor(app.getSharedPreferences("imconfig", Context.MODE_PRIVATE).edit())
                .putString("private_password", "1234").commit();
        PrivacySpaceSplash splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        KeyBoard screen = start(next(splash, KeyBoard.class));
        assertEquals(screen.getString(R.string.enter_new_pattern), prompt(screen));
        // Two digits get the too-short prompt. The long press on back comes before the next entry.
        type(screen, "12", true);
        assertEquals(screen.getString(R.string.password_too_short), prompt(screen));
        screen.findViewById(R.id.back).performLongClick();
        type(screen, "1234", true);
        assertEquals(screen.getString(R.string.retype_pin), prompt(screen));
        // A different retype gets the mismatch prompt. The flow then needs the PIN entered and
        // retyped again, hence the two entries that follow.
        type(screen, "4321", true);
        assertEquals(screen.getString(R.string.password_mismatch), prompt(screen));
        type(screen, "1234", true);
        type(screen, "1234", true);
        next(screen, LockedAppManagerActivity.class);
        String hash = String.valueOf("1234".hashCode());
        assertEquals(PasswordManage.getInstance().getPasswordId(hash), preferences.getCurrentPrivatePwdId());
        assertFalse(preferences.containskey("private_password"));

        // Step 2 asks for a new PIN; entering one already stored gets the password-exists prompt,
        // and the table still holds one password.
        screen = start(new Intent(app, KeyBoard.class).putExtra("current_step", 2));
        type(screen, "1234", true);
        assertEquals(screen.getString(R.string.password_exists), prompt(screen));
        assertEquals(1, ContactsDB.getAllPasswords().size());
    }

    @Test
    public void aSecondPasswordIsForMembers() {
        AppLockApplication app = AppLockApplication.getInstance();
        storePin("1234");
        // Step 5 opens with a dialog on both keyboard screens, and confirming it finishes each
        // one.
        KeyBoard screen = start(new Intent(app, KeyBoard.class).putExtra("current_step", 5));
        pressOk();
        assertTrue(screen.isFinishing());
        PinCodeActivity pinScreen = start(new Intent(app, PinCodeActivity.class).putExtra("current_step", 5));
        pressOk();
        assertTrue(pinScreen.isFinishing());
        // Opened in PIN mode with this second PIN, the screen confirms through a dialog and
        // finishes without starting the list.
        storePin("5678");
        preferences.setUnlockMode(1);
        screen = unlockScreen();
        type(screen, "5678", true);
        pressOk();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theUnlockScreenShowsPlaceFiveInItsAdFrameInsteadOfTheDefaultPanel() {
        KeyBoard screen = unlockScreen();
        // The one-second wait lets the ad load. Place five must then replace the default panel
        // with exactly one child in the ad frame.
        pause(1000);
        assertEquals(View.VISIBLE, screen.adFrame.getVisibility());
        assertEquals(View.GONE, screen.defaultPanel.getVisibility());
        assertEquals(1, screen.adFrame.getChildCount());
    }

    @Test
    public void aChangedPinReplacesTheStoredOneOnceConfirmed() {
        storePin("1234");
        // Step 8 changes the PIN: the new digits are typed twice and confirmed by dialog, after
        // which only the new hash is stored.
        KeyBoard screen = start(new Intent(AppLockApplication.getInstance(), KeyBoard.class).putExtra("current_step", 8));
        type(screen, "2468", true);
        type(screen, "2468", true);
        pressOk();
        PasswordManage passwords = PasswordManage.getInstance();
        assertTrue(passwords.containsPassword(String.valueOf("2468".hashCode())));
        assertFalse(passwords.containsPassword(String.valueOf("1234".hashCode())));
    }

    @Test
    public void aWrongPinShowsTheErrorAndTheRightOneOpensTheListAfterTheCachedAd() {
        long id = storePin("1234");
        preferences.setUnlockMode(1);
        KeyBoard screen = unlockScreen();
        assertEquals(screen.getString(R.string.input_pwd_title), prompt(screen));
        type(screen, "9999", true);
        // A wrong PIN shows the wrong-password prompt and clears the field, so the next digits
        // start from empty.
        assertEquals(screen.getString(R.string.password_wrong), prompt(screen));
        assertEquals("", screen.passwordInput.getText().toString());

        // The right code is typed with false as the last argument. After 600 ms the list opens
        // with the stored id selected, and the app-open ad counter reads 1.
        type(screen, "1234", false);
        pause(600);
        next(screen, LockedAppManagerActivity.class);
        assertEquals(id, preferences.getCurrentPrivatePwdId());
        assertEquals(1, preferences.getAppOpenAdFrequencyCount());
    }

    @Test
    public void overALockedAppTheRightCodeReturnsToItWithoutOpeningTheList() {
        storePin("1234");
        preferences.setUnlockMode(1);
        // With isAppLock set, the screen is guarding another app, so a right code must only finish
        // it. No activity is started.
        Intent appLock = new Intent(AppLockApplication.getInstance(), KeyBoard.class).putExtra("isAppLock", true);
        KeyBoard screen = start(appLock);
        type(screen, "1234", false);
        pause(2000);
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        preferences.setUnlockMode(0);
        // The stored pattern is a String whose chars carry the dot numbers 0, 3, 6, 7, matching
        // the dots drawn next.
        preferences.setAppLockPattern(new String(new byte[]{0, 3, 6, 7}));
        screen = start(appLock);
        draw(screen.findViewById(R.id.lock_pattern_view), 0, 3, 6, 7);
        pause(2000);
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The same intent retargeted to PinCodeActivity must also just finish and leave
        // lockSuppressed set.
        PinCodeActivity pinScreen = start(appLock.setClass(AppLockApplication.getInstance(), PinCodeActivity.class));
        type(pinScreen, "1234", false);
        pause(2000);
        assertTrue(pinScreen.isFinishing());
        assertNull(shadowOf(pinScreen).getNextStartedActivity());
        assertTrue(AppLockManager.lockSuppressed);
    }

    @Test
    public void inPatternModeAWrongPatternCountsAndUsePinSwitchesToTheKeypad() {
        long id = storePin("1234");
        preferences.setAppLockPattern(new String(new byte[]{0, 3, 6, 7}));
        KeyBoard screen = unlockScreen();
        draw(screen.findViewById(R.id.lock_pattern_view), 0, 1, 2, 5);
        // One wrong pattern adds 1 to wrongPatternCount and keeps the screen open.
        assertEquals(1, screen.wrongPatternCount);
        assertFalse(screen.isFinishing());

        // Use PIN asks for confirmation. After OK the pattern view is gone, the keypad grid is
        // shown, and the stored PIN opens the list.
        screen.findViewById(R.id.use_pin_button).performClick();
        pressOk();
        assertEquals(View.GONE, screen.findViewById(R.id.lock_pattern_view).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hide_grid).getVisibility());
        type(screen, "1234", true);
        next(screen, LockedAppManagerActivity.class);
        assertEquals(id, preferences.getCurrentPrivatePwdId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void threeWrongPatternsAskTheSecurityQuestionAndOnlyTheRightAnswerLetsIn() {
        preferences.setAppLockPattern(new String(new byte[]{0, 3, 6, 7}));
        preferences.setAppLockQuestion("What colour was your first bicycle?");
        preferences.setAppLockAnswer("Blue");
        KeyBoard screen = unlockScreen();
        // Three wrong patterns in a row must bring up the security-question dialog with the stored
        // question shown whole.
        for (int i = 0; i < 3; i++) {
            draw(screen.findViewById(R.id.lock_pattern_view), 0, 1, 2, 5);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView question = dialog.findViewById(R.id.tv_security_question);
        assertEquals("What colour was your first bicycle?", question.getText().toString());
        assertTrue(showsWhole(question));
        EditText answer = dialog.findViewById(R.id.edt_answer);
        // A wrong answer clears the field and keeps the dialog open without starting anything.
        answer.setText("Red");
        dialog.findViewById(R.id.tv_ensure).performClick();
        pause(1000);
        assertTrue(dialog.isShowing());
        assertEquals("", answer.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The padded answer must match "Blue" after trimming, close the dialog and open the list
        // with password id 1.
        answer.setText(" Blue ");
        dialog.findViewById(R.id.tv_ensure).performClick();
        pause(1000);
        assertFalse(dialog.isShowing());
        next(screen, LockedAppManagerActivity.class);
        assertEquals(1, preferences.getCurrentPrivatePwdId());
    }

    @Test
    public void aWrongPinConfirmedWithOkCountsOnceTowardTheSecurityQuestion() {
        storePin("1234");
        preferences.setUnlockMode(1);
        preferences.setAppLockQuestion("Colour?");
        preferences.setAppLockAnswer("Blue");
        KeyBoard screen = unlockScreen();
        // Each wrong PIN typed with true adds exactly one to wrongAnswerCount, so after two there
        // is no dialog yet.
        for (int i = 1; i <= 2; i++) {
            type(screen, "9999", true);
            pause(600);
            assertEquals(i, screen.wrongAnswerCount);
        }
        assertNull(ShadowDialog.getLatestDialog());
        // The third wrong entry, typed with false, still counts and reaches the point where the
        // question dialog appears.
        type(screen, "9999", false);
        pause(600);
        assertEquals("Colour?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_security_question)).getText().toString());
    }

    @Test
    public void theRemoteConfigCanGiveTheKeyboardItsOwnNativeAdWhichIsDrawnOnce() throws Exception {
        // The switch value is set on the remote config instance and fetched, and the looper idled,
        // before the screen is started, so the screen sees it when it builds.
        FirebaseRemoteConfig.getInstance().fetched.put("Keyboard_AD_Switch", "1");
        RemoteConfigmanager.fetchRemoteConfig();
        idle();
        KeyBoard screen = unlockScreen();
        // Waiting until a second child appears, then a further second, and still finding exactly
        // two, shows the native ad was added only once.
        AdTestSupport.waitFor(() -> screen.adFrame.getChildCount() > 1);
        pause(1000);
        assertEquals(2, screen.adFrame.getChildCount());
    }

    @Test
    public void aKnownCodeEntersTheListDirectlyAndAnUnknownOneDoesNot() {
        storePin("1234");
        AppLockApplication app = AppLockApplication.getInstance();
        // The entry intent is sent to whichever activity resolves its action in this package, with
        // the code in enter_number.
        Intent enter = new Intent("com.netqin.ps.enter").setPackage(app.getPackageName()).putExtra("enter_number", "5555");
        enter.setClassName(app, app.getPackageManager().resolveActivity(enter, 0).activityInfo.name);
        KeyBoard screen = start(enter);
        // "5555" matches no stored PIN, so the screen neither starts anything nor finishes.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        screen = start(enter.putExtra("enter_number", "1234"));
        next(screen, LockedAppManagerActivity.class);
        assertTrue(screen.isFinishing());
        // These screens are opened before the license flag is set, so they are already open when
        // the code later reaches them.
        ActivityController<KeyBoard> open = Robolectric.buildActivity(KeyBoard.class, new Intent(app, KeyBoard.class)).setup();
        ActivityController<PinCodeActivity> pinOpen = Robolectric.buildActivity(PinCodeActivity.class).setup();
        // With the license agreement pending, a known code must go through PrivacyGuidePage before
        // the list.
        preferences.setNeedShowLicenseAgree(true);
        screen = start(enter);
        next(screen, PrivacyGuidePage.class);
        next(screen, LockedAppManagerActivity.class);

        // The code can also reach a screen that is already open: the guide opens once.
        for (ActivityController<?> opened : new ActivityController<?>[]{open, pinOpen}) {
            // Delivering the code as a new intent to each open screen leads to the guide and then
            // the list, with nothing started after that.
            opened.newIntent(enter);
            next(opened.get(), PrivacyGuidePage.class);
            next(opened.get(), LockedAppManagerActivity.class);
            assertNull(shadowOf(opened.get()).getNextStartedActivity());
        }
    }

    @Test
    public void theConsentFormShowsOnTheUnlockScreenOnlyWhenConsentIsRequired() {
        // With no consent required, no alert dialog is shown; once the consent information reports
        // it required, a new unlock screen shows one.
        unlockScreen();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        UserMessagingPlatform.getConsentInformation(AppLockApplication.getInstance()).consentRequired = true;
        unlockScreen();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
