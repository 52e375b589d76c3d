/*
 * Exercises the locked-apps list and its permission guides. installLauncherApp makes a package
 * look launchable by giving it a MAIN/LAUNCHER activity. listWithLockedApps also locks each
 * package in LockAppDB before building the list screen. activateDeviceAdmin marks NqDeviceAdmin as
 * active. The tests follow intents as a user would move through the screens: the list opens the
 * chooser, a row tap either opens a guide or removes a lock, and the guides open system settings
 * screens.
 */
package com.soltavex.applock.applock.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.soltavex.AppTest;
import com.soltavex.applock.R;
import com.soltavex.applock.applock.database.LockAppDB;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.deviceManager.NqDeviceAdmin;
import com.soltavex.exception.AppLockApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;

public class LockedAppManagerActivityTest extends AppTest {

    /**
     * The ".Main" component name is arbitrary. The MAIN/LAUNCHER filter is what makes a query for
     * launchable activities return the package.
     */
    static void installLauncherApp(String pkg) throws Exception {
        ShadowPackageManager pm = shadowOf(AppLockApplication.getInstance().getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    @Test
    public void chosenAppsAreLockedAndListedBesideTheAd() throws Exception {
        installLauncherApp("org.example.notes");
        installLauncherApp("com.whatsapp");
        installLauncherApp("com.facebook.katana");
        ActivityController<LockedAppManagerActivity> list = Robolectric.buildActivity(LockedAppManagerActivity.class).setup();
        // With nothing locked yet, building the list makes it start the chooser by itself, and the
        // test takes that intent.
        Intent add = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(AddLockAppActivity.class.getName(), add.getComponent().getClassName());

        AddLockAppActivity chooser = Robolectric.buildActivity(AddLockAppActivity.class, add).setup().get();
        ListView apps = chooser.findViewById(R.id.list);
        // The well-known apps come first; the app itself is not offered.
        assertEquals(3, apps.getAdapter().getCount());
        // The null view is allowed because the click goes to the list's item listener with a
        // position and an id. Rows 0 and 2 are checked, and the assertion below gives the packages
        // they lock, in the order LockAppDB returns them.
        apps.performItemClick(null, 0, 0);
        apps.performItemClick(null, 2, 2);
        // getView builds row 0 from scratch, so the checkbox shows the adapter's state and not an
        // earlier on-screen view.
        assertTrue(((CheckBox) apps.getAdapter().getView(0, null, apps).findViewById(R.id.cb_app)).isChecked());
        // The lock button is expected to store the checked packages and close the chooser.
        chooser.findViewById(R.id.lock_btn).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(Arrays.asList("org.example.notes", "com.whatsapp"), LockAppDB.getLockedPackages());

        // Pausing and resuming matches a return from the chooser. The list then shows the two new
        // locks, and the ad container is visible and holds one child.
        list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ListView) list.get().findViewById(R.id.list)).getAdapter().getCount());
        ViewGroup ad = list.get().findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(1, ad.getChildCount());
    }

    private static LockedAppManagerActivity listWithLockedApps(String... packages) throws Exception {
        LockAppDB.getInstance();
        for (String pkg : packages) {
            installLauncherApp(pkg);
            LockAppDB.addLockedPackage(pkg);
        }
        return Robolectric.buildActivity(LockedAppManagerActivity.class).setup().get();
    }

    private static void activateDeviceAdmin() {
        AppLockApplication app = AppLockApplication.getInstance();
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The shadow then reports this component as an active device admin.
        shadowOf(dpm).setActiveAdmin(new ComponentName(app, NqDeviceAdmin.class));
    }

    @Test
    public void aTapRemovesTheAppOnlyWithThePermissionsElseOpensTheGuide() throws Exception {
        LockedAppManagerActivity list = listWithLockedApps("com.whatsapp", "org.example.notes");
        ListView rows = list.findViewById(R.id.list);
        // Without device admin, a tap opens the permission guide and both locks remain. After
        // activateDeviceAdmin, the same tap removes that row's lock and its row.
        rows.performItemClick(null, 0, 0);
        assertEquals(AppLockPermissionProcessActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, LockAppDB.getLockedAppCount());

        activateDeviceAdmin();
        rows.performItemClick(null, 0, 0);
        assertEquals(Arrays.asList("com.whatsapp"), LockAppDB.getLockedPackages());
        assertEquals(1, rows.getAdapter().getCount());

        // Back with an app still locked warns about battery optimisation; only a button closes it.
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog battery = ShadowDialog.getLatestDialog();
        assertTrue(battery.isShowing());
        assertFalse(shadowOf(battery).isCancelable());
    }

    @Test
    public void theGuidesSendTheUserToEachPermissionsSystemScreen() throws Exception {
        LockedAppManagerActivity list = listWithLockedApps("com.whatsapp");
        View banner = list.findViewById(R.id.ad_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner is visible while an app is locked. Its guide is the single-permission screen,
        // where the overlay row is hidden.
        banner.performClick();
        Intent guide = shadowOf(list).getNextStartedActivity();
        AppLockPermissionProcessActivity one = Robolectric.buildActivity(AppLockPermissionProcessActivity.class, guide).setup().get();
        assertEquals(View.GONE, one.findViewById(R.id.permission_overlay).getVisibility());

        // As when the first run found the overlay off: a row's lock icon opens the three-permission guide.
        Preferences.getInstance().setOverLayDefaultSwitch();
        ListView rows = list.findViewById(R.id.list);
        // getView builds a new row view, and clicking its lock icon makes the list start the
        // guide.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.app_lock_icon).performClick();
        guide = shadowOf(list).getNextStartedActivity();
        assertEquals(AppLockThreePermissionProcessActivity.class.getName(), guide.getComponent().getClassName());

        AppLockThreePermissionProcessActivity three = Robolectric.buildActivity(AppLockThreePermissionProcessActivity.class, guide).setup().get();
        // Usage access reads "Allowed" in this setup, while the admin state reads "Missing" until
        // activateDeviceAdmin runs.
        assertEquals("Allowed", ((TextView) three.findViewById(R.id.usage_state)).getText().toString());
        assertEquals("Missing", ((TextView) three.findViewById(R.id.admin_state)).getText().toString());
        three.findViewById(R.id.permission_usage).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(three).getNextStartedActivity().getAction());
        three.findViewById(R.id.permission_overlay).performClick();
        Intent overlay = shadowOf(three).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // The overlay request names this app through a package: URI, and the admin request carries
        // the NqDeviceAdmin component as its extra.
        assertEquals("package:com.soltavex.applock", overlay.getDataString());
        three.findViewById(R.id.permission_admin).performClick();
        Intent admin = shadowOf(three).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, admin.getAction());
        assertEquals(new ComponentName(three, NqDeviceAdmin.class), admin.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

        activateDeviceAdmin();
        // Calling onResume directly makes the screen read the states again, as it would when the
        // user comes back from the system screen.
        three.onResume();
        assertEquals("Allowed", ((TextView) three.findViewById(R.id.admin_state)).getText().toString());
    }
}
