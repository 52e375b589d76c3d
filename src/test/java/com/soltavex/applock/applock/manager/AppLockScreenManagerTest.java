/*
 * Drives the lock over other apps from outside. front records a usage-stats entry for a package
 * and lets 200 ms of main-looper time pass. The assertions then look at the overlay views that
 * AppLockScreenManager holds. Before each test, two packages are installed and locked, a pattern
 * is stored and PasswordManage is called. AppTest's reset runs before this class's @Before, so
 * every test starts with a new manager. covered, draw and tap all work on the manager's
 * keyboardView and patternView, which are filled in only after the lock has been shown once.
 */
package com.soltavex.applock.applock.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.soltavex.AppTest;
import com.soltavex.applock.R;
import com.soltavex.applock.applock.database.LockAppDB;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.firebase.RemoteConfigmanager;
import com.soltavex.applock.password.PasswordManage;
import com.soltavex.applock.ui.LockPattern.AboutActivity;
import com.soltavex.applock.view.LockPatternView;
import com.soltavex.exception.AppLockApplication;
import com.soltavex.localInfo.en.preferences.EnEditor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.Map;

/**
 * The lock over other apps, as the Application's app watcher drives it: the locked package comes
 * to the front (usage stats), the watcher's next poll asks the lock.
 */
public class AppLockScreenManagerTest extends AppTest {
    private final AppLockApplication app = AppLockApplication.getInstance();
    /**
     * front pre-increments this, so each new entry has a later lastTimeUsed than every earlier
     * one. Two front calls in the same millisecond still rank in call order.
     */
    private long lastUsed = System.currentTimeMillis();

    @Before
    public void lockTwoApps() {
        // Opens the database first, because addLockedPackage writes through it.
        LockAppDB.getInstance();
        for (String pkg : new String[]{"com.whatsapp", "com.facebook.katana"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
            LockAppDB.addLockedPackage(pkg);
        }
        // the pattern is its cells' indexes, row * 3 + column: an L down the left and along the bottom
        Preferences.getInstance().setAppLockPattern(new String(new byte[]{0, 3, 6, 7}));
        // Called for its effect inside PasswordManage; the returned id is not kept.
        PasswordManage.getInstance().getPwdIdByPassword(String.valueOf("1230".hashCode()));
    }

    private void front(String pkg) {
        long now = System.currentTimeMillis();
        // Adds one entry per call to the daily interval, with the first and last timestamps both
        // set to now.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                        .setFirstTimeStamp(now).setLastTimeStamp(now).setLastTimeUsed(++lastUsed).build());
        // Runs whatever falls due on the main looper within 200 ms. The tests count on this window
        // to include the watcher's next poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static boolean covered() {
        AppLockScreenManager manager = AppLockScreenManager.getInstance();
        // keyboardView can still be set after an unlock, so being attached to a window, not merely
        // being non-null, is what marks the lock as shown.
        return manager.keyboardView != null && manager.keyboardView.isAttachedToWindow();
    }

    private static void draw(int... cells) {
        LockPatternView view = AppLockScreenManager.getInstance().patternView;
        // Unlike ScreenDriver.draw, this ignores padding and uses 0 for every timestamp. Cell 7
        // falls in column 1 and row 2, so on a 600 by 600 view it is touched at (300, 500).
        float w = view.getWidth() / 6f;
        float h = view.getHeight() / 6f;
        for (int i = 0; i < cells.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    w * (cells[i] % 3 * 2 + 1), h * (cells[i] / 3 * 2 + 1), 0));
        }
        // The up event carries position (0, 0). The pattern is made by the down and move events
        // before it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static void tap(int... ids) {
        for (int id : ids) {
            // The ids are looked up inside the lock overlay only. An id that is not in that layout
            // gives null here, and performClick then throws a NullPointerException.
            AppLockScreenManager.getInstance().keyboardView.findViewById(id).performClick();
        }
    }

    @Test
    public void aLockedAppInFrontIsCoveredUntilItsPatternIsDrawn() {
        // A package that is not locked, brought to the front, shows no cover.
        front("com.android.settings");
        assertFalse(covered());

        front("com.whatsapp");
        assertTrue(covered());
        assertTrue(Preferences.getInstance().isShowedAppLock());
        // A wrong stroke keeps the cover up and shows the wrong_pattern text. The stored stroke
        // removes the cover.
        draw(2, 5, 8, 7);
        assertTrue(covered());
        assertEquals(app.getString(R.string.wrong_pattern), AppLockScreenManager.getInstance().messageView.getText().toString());

        draw(0, 3, 6, 7);
        assertFalse(covered());
    }

    @Test
    public void fiveWrongPatternsLeadToThePinPadWhichTakesOnlyTheRightPin() {
        front("com.whatsapp");
        AppLockScreenManager manager = AppLockScreenManager.getInstance();
        // Four wrong strokes leave forgotView hidden. The fifth shows it and disables the pattern
        // view, so the limit is five.
        for (int i = 0; i < 4; i++) {
            draw(2, 5, 8, 7);
        }
        assertEquals(View.GONE, manager.forgotView.getVisibility());
        draw(2, 5, 8, 7);
        assertEquals(View.VISIBLE, manager.forgotView.getVisibility());
        assertFalse(manager.patternView.isEnabled());

        // forgot_text switches to the PIN pad, and the three key taps fill the input with the text
        // the assertion names.
        tap(R.id.forgot_text, R.id.digit_8, R.id.digit_8, R.id.digit_8);
        assertEquals("999", manager.passwordInput.getText().toString());
        // A wrong PIN keeps the cover, changes the title to password_wrong and empties the input.
        tap(R.id.next_button);
        assertTrue(covered());
        assertEquals(app.getString(R.string.password_wrong), manager.titleView.getText().toString());
        assertEquals("", manager.passwordInput.getText().toString());

        tap(R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_9, R.id.next_button);
        assertFalse(covered());
    }

    @Test
    public void thePinPadShowsFirstForTwoMinutesAfterFiveWrongPatterns() {
        // A wrong-pattern time one minute back lies inside the two minutes the test's name states,
        // so the lock opens on the keypad with the pattern view gone.
        Preferences.getInstance().setPatternWrongRecordTime(System.currentTimeMillis() - 60000);
        front("com.whatsapp");
        View lock = AppLockScreenManager.getInstance().keyboardView;
        assertEquals(View.VISIBLE, lock.findViewById(R.id.keyboard).getVisibility());
        assertEquals(View.GONE, lock.findViewById(R.id.lock_pattern_view).getVisibility());
    }

    @Test
    public void anUnlockHoldsForOtherLockedAppsUntilTheHomeScreenIsSeen() {
        // Registers an activity that resolves for ACTION_MAIN with CATEGORY_HOME, which makes
        // com.android.launcher the home screen the watcher can recognise.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.applicationInfo = new ApplicationInfo();
        home.activityInfo.packageName = home.activityInfo.applicationInfo.packageName = "com.android.launcher";
        home.activityInfo.name = "Launcher";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);

        front("com.whatsapp");
        // After this unlock, the other locked package comes to the front uncovered. Only after the
        // home package has been in front does it get covered again.
        draw(0, 3, 6, 7);
        front("com.facebook.katana");
        assertFalse(covered());

        front("com.android.launcher");
        front("com.facebook.katana");
        assertTrue(covered());
    }

    /**
     * The remote configuration chooses the Google banner for the lock's slot; the first lock
     * fills it once the banner loads.
     */
    private void theBannerFillsTheFirstLocksSlot() {
        // The two keys are put straight into the fetched map. The manager then reads them, and the
        // idle lets its posted callbacks run before the lock is shown.
        FirebaseRemoteConfig.getInstance().fetched.putAll(Map.of("AppLock_Ad_switch", "2", "Admob_PG_show_applock", "true"));
        RemoteConfigmanager.fetchRemoteConfig();
        shadowOf(Looper.getMainLooper()).idle();
        front("com.whatsapp");
        ViewGroup slot = AppLockScreenManager.getInstance().keyboardView.findViewById(R.id.special_ad_container);
        // The slot is expected to hold exactly one child, the banner.
        assertEquals(1, slot.getChildCount());
    }

    @Test
    public void theSlotGetsTheBannerInRestrictedRegions() {
        theBannerFillsTheFirstLocksSlot();
    }

    @Test
    public void theSlotGetsTheBannerOutsideRestrictedRegions() {
        // The two banner tests differ only in this stored flag, and both expect the same filled
        // slot.
        new EnEditor(app.getSharedPreferences("imconfig", Context.MODE_PRIVATE).edit())
                .putBoolean("FB_bigimage_bookmark_click", true).commit();
        theBannerFillsTheFirstLocksSlot();
    }

    @Test
    public void theAppsOwnScreensCloseWhenItComesBackAfterTheHomeKey() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // With hoookHomeKey set, bringing the app's own package to the front finishes the screen
        // that is open.
        app.hoookHomeKey = true;
        front("com.soltavex.applock");
        assertTrue(about.isFinishing());

        Activity again = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // setPackage limits the broadcast to this app's receivers. Delivery goes through the main
        // looper, so the idle is needed before the assertion.
        app.sendBroadcast(new Intent("com.netqin.ps.FINISH_EVENT").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }
}
