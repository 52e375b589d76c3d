/*
 * Exercises the settings screen under Robolectric by clicking its rows and checking the
 * preferences, icons, dialogs and intents that follow. The tap and press helpers idle the main
 * looper after each click, so posted work has run before anything is asserted. One test walks the
 * switches, unlock-mode choice, security-question dialog and device-admin row in order, with state
 * carried from each step to the next. The others check the rows that leave the screen and the
 * About screen it opens.
 */
package com.soltavex.applock.ui.LockPattern;

import static com.soltavex.applock.ScreenDriver.showsWhole;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.soltavex.AppTest;
import com.soltavex.applock.R;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.deviceManager.NqDeviceAdmin;
import com.soltavex.applock.ui.keyboard.PinCodeActivity;
import com.soltavex.applock.view.dialog.V6AlertDialog;
import com.soltavex.exception.AppLockApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class UnlockWithPatternActivityTest extends AppTest {

    /**
     * Looks up a view by id and clicks it through press.
     */
    private static void tap(Activity activity, int id) {
        press(activity.findViewById(id));
    }

    /**
     * Idling the main looper after the click runs any work the click posted, such as dialog
     * dismissal or preference writes. Assertions made without it could see the old state.
     */
    private static void press(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void switchesAndDialogsChangeTheirSettings() {
        Preferences preferences = Preferences.getInstance();
        // setup() takes the activity through create, start and resume. The controller is kept so
        // the test can pause and resume it later.
        ActivityController<UnlockWithPatternActivity> controller = Robolectric.buildActivity(UnlockWithPatternActivity.class).setup();
        UnlockWithPatternActivity settings = controller.get();

        // The pattern is visible at start, so one tap turns it off, and the toggle must then show
        // the same drawable object as hiddenIcon.
        tap(settings, R.id.llo_main_setting_visible_pattern);
        assertFalse(preferences.getMakePatternVisibleSwitch());
        assertSame(settings.hiddenIcon, settings.visibilityToggle.getBackground());

        // One switch drives both vibrations.
        assertSame(settings.hiddenIcon, settings.vibrateIcon.getBackground());
        tap(settings, R.id.lo_vibrate);
        assertTrue(preferences.getPatternVibrate());
        assertTrue(preferences.getPinCodeVibration());
        tap(settings, R.id.lo_vibrate);
        assertFalse(preferences.getPatternVibrate());
        assertFalse(preferences.getPinCodeVibration());

        // With no PIN yet, choosing PIN sets one up first and switches the mode on its result.
        tap(settings, R.id.lo_unlock_mode);
        ((V6AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Picking item 1 with no PIN stored does not change the mode yet; it starts
        // PinCodeActivity for a result at step 2.
        ShadowActivity.IntentForResult setUp = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(PinCodeActivity.class.getName(), setUp.intent.getComponent().getClassName());
        assertEquals(2, setUp.intent.getIntExtra("current_step", 0));
        // Returning RESULT_OK for that request is what moves the unlock mode to 1; the mode is
        // only checked after this result.
        shadowOf(settings).receiveResult(setUp.intent, Activity.RESULT_OK, new Intent());
        assertEquals(1, preferences.getUnlockMode());
        // Item 0 switches back to pattern directly, since no setup is needed for it, and the row
        // label must follow.
        tap(settings, R.id.lo_unlock_mode);
        ((V6AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(0, preferences.getUnlockMode());
        assertEquals("Pattern", settings.unlockModeText.getText().toString());

        // The security question is kept only together with an answer; a written one, then, in the
        // same visit, a listed one. The dialog shows its texts whole.
        tap(settings, R.id.layout_security_question);
        // The first ensure click comes with no answer typed, so nothing may be saved.
        Dialog question = ShadowDialog.getLatestDialog();
        press(question.findViewById(R.id.tv_ensure));
        // Switching to a custom question and typing both fields lets the next ensure store "Dog?".
        press(question.findViewById(R.id.tv_custom_security_question));
        ((EditText) question.findViewById(R.id.edt_custom_security_question_input)).setText("Dog?");
        ((EditText) question.findViewById(R.id.edt_answer)).setText("Rex");
        press(question.findViewById(R.id.tv_ensure));
        assertEquals("Dog?", preferences.getAppLockQuestion());
        tap(settings, R.id.layout_security_question);
        question = ShadowDialog.getLatestDialog();
        // On a second opening, ensure with an empty answer must leave "Dog?" stored. The listed
        // question must show whole in the spinner, and the ensure label must fit on one line.
        press(question.findViewById(R.id.tv_ensure));
        assertTrue(showsWhole((TextView) ((Spinner) question.findViewById(R.id.spinner_security_question)).getSelectedView()));
        assertEquals(1, ((TextView) question.findViewById(R.id.tv_ensure_label)).getLineCount());
        press(question.findViewById(R.id.tv_ensure));
        assertEquals("Dog?", preferences.getAppLockQuestion());
        ((EditText) question.findViewById(R.id.edt_answer)).setText(" Rex ");
        press(question.findViewById(R.id.tv_ensure));
        assertEquals("What is the name of your first pet?", preferences.getAppLockQuestion());
        assertEquals("Rex", preferences.getAppLockAnswer());
        assertFalse(question.isShowing());

        // Device admin: the system screen adds NqDeviceAdmin, the confirm dialog removes it.
        tap(settings, R.id.lo_active_admin);
        // The admin row must start the system add-admin screen for a result, naming NqDeviceAdmin
        // as the component.
        Intent add = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, add.getAction());
        ComponentName admin = add.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        assertEquals(new ComponentName(settings, NqDeviceAdmin.class), admin);
        DevicePolicyManager dpm = (DevicePolicyManager) settings.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The shadow marks the admin active as if the system screen had accepted it. Pausing and
        // resuming makes the activity refresh its row, so the icon turns to visibleIcon.
        shadowOf(dpm).setActiveAdmin(admin);
        controller.pause().resume();
        assertSame(settings.visibleIcon, settings.deviceAdminIcon.getBackground());
        tap(settings, R.id.lo_active_admin);
        ((V6AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dpm.isAdminActive(admin));
        assertSame(settings.hiddenIcon, settings.deviceAdminIcon.getBackground());
    }

    @Test
    public void outwardRowsOpenTheirScreens() {
        UnlockWithPatternActivity settings = Robolectric.buildActivity(UnlockWithPatternActivity.class).setup().get();

        // Without the Play Store, Rate opens the app's store page in a browser.
        tap(settings, R.id.lo_rate);
        // The browser page is expected under https, since the test environment has no store app to
        // handle the store scheme.
        assertEquals("https://play.google.com/store/apps/details?id=com.soltavex.applock",
                shadowOf(settings).getNextStartedActivity().getDataString());

        tap(settings, R.id.lo_share);
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(settings.getString(R.string.v6_systembar_share_app), share.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing sets skipNextLock, so returning from the share sheet is expected not to bring
        // the lock screen up.
        assertTrue(AppLockApplication.skipNextLock);

        tap(settings, R.id.lo_update);
        // The update row uses the market scheme, unlike Rate above.
        assertEquals("market://details?id=com.soltavex.applock", shadowOf(settings).getNextStartedActivity().getDataString());

        // A purchase update with nothing that passed the checks leaves the subscription link as it is.
        settings.billingManager.d(new BillingResult(0), new ArrayList<>());
        tap(settings, R.id.lo_view_sub);
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(settings).getNextStartedActivity().getDataString());

        // The got-it button must leave a dialog showing.
        tap(settings, R.id.tv_got_it);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aboutShowsTheVersionAndCloses() {
        UnlockWithPatternActivity settings = Robolectric.buildActivity(UnlockWithPatternActivity.class).setup().get();
        tap(settings, R.id.lo_about);
        // The About intent is captured, not followed, so it is fed to a separately built
        // AboutActivity.
        Intent about = shadowOf(settings).getNextStartedActivity();
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("1.2.08 (21)", ((TextView) screen.findViewById(R.id.about_version)).getText().toString());
        // The back control must finish the About screen.
        screen.findViewById(R.id.about_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
