package com.soltavex.applock.applock.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.soltavex.AppTest;
import com.soltavex.applock.R;
import com.soltavex.applock.applock.database.LockAppDB;
import com.soltavex.exception.AppLockApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;

public class LockedAppManagerActivityTest extends AppTest {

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
        Intent add = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(AddLockAppActivity.class.getName(), add.getComponent().getClassName());

        AddLockAppActivity chooser = Robolectric.buildActivity(AddLockAppActivity.class, add).setup().get();
        ListView apps = chooser.findViewById(R.id.list);
        // The well-known apps come first; the app itself is not offered.
        assertEquals(3, apps.getAdapter().getCount());
        apps.performItemClick(null, 0, 0);
        apps.performItemClick(null, 2, 2);
        assertTrue(((CheckBox) apps.getAdapter().getView(0, null, apps).findViewById(R.id.cb_app)).isChecked());
        chooser.findViewById(R.id.lock_btn).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(Arrays.asList("org.example.notes", "com.whatsapp"), LockAppDB.getLockedPackages());

        list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ListView) list.get().findViewById(R.id.list)).getAdapter().getCount());
        ViewGroup ad = list.get().findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(1, ad.getChildCount());
    }
}
