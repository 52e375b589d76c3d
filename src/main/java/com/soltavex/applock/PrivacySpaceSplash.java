/*
 * Launch activity that shows a plain background view, routes to the next screen and finishes
 * itself. onCreate ensures the shared AppStatusManager exists, posts the store check and
 * broadcasts a finish event to the app's own receivers. On the first-page run it stores the system
 * 12/24-hour setting, the package name and the storage status, then opens the guide. If the guide
 * flag is still set it opens the guide again; otherwise it opens KeyBoard with a step chosen from
 * the password state.
 */
package com.soltavex.applock;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.soltavex.applock.applock.manager.AppLockUtil;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.db.ContactsDB;
import com.soltavex.applock.db.merger.FileUtil;
import com.soltavex.applock.privacy.PrivacyGuidePage;
import com.soltavex.applock.ui.keyboard.KeyBoard;
import com.soltavex.applock.vip.MyIabUtil;
import com.soltavex.tracker.TrackedActivity;
import com.soltavex.utility.AppStatusManager;
import com.soltavex.utility.HandlerUtil;
import com.library.ad.AdLibraryContext;

import java.util.HashSet;
import java.util.regex.Pattern;

/**
 * loading screen
 */
public class PrivacySpaceSplash extends TrackedActivity {

    public Preferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is checked again inside the class lock, so a thread that waited does not
        // replace one created meanwhile.
        if (AppStatusManager.instance == null) {
            synchronized (AppStatusManager.class) {
                if (AppStatusManager.instance == null) {
                    AppStatusManager.instance = new AppStatusManager();
                }
            }
        }
        // Window flags and the no-title feature come before setContentView, because Android
        // requires requestWindowFeature before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AdLibraryContext.initActivity(this);

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        preferences = Preferences.getInstance();
        View view = new View(this);
        view.setBackgroundResource(R.color.splash_background);
        setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // The task is posted rather than run, so it executes on the main thread after the current
        // message, which here is onCreate.
        Runnable storeCheckTask = MyIabUtil.getInstance().storeCheckTask;
        HandlerUtil.mainHandler.post(storeCheckTask);

        // setPackage limits delivery to receivers inside com.soltavex.applock.
        sendBroadcast(new Intent("com.netqin.ps.FINISH_EVENT").setPackage("com.soltavex.applock"));
        boolean fromWidget = false;
        Intent intent = getIntent();
        if (intent != null) {
            fromWidget = intent.getBooleanExtra("FROM_WIDGET", false);
        }
        if (preferences.getShowFirstPage()) {

            ContentResolver cv = getContentResolver();
            String strTimeFormat = android.provider.Settings.System
                    .getString(cv, android.provider.Settings.System.TIME_12_24);
            // Defaults to 24 and adopts the setting only when it is all digits. "12" gives 12,
            // while null or non-numeric text keeps 24.
            int timeFormat = 24;
            if (strTimeFormat != null) {
                // 判断是否为数字
                if (Pattern.compile("^\\d+$").matcher(strTimeFormat).find()) {
                    timeFormat = Integer.parseInt(strTimeFormat);
                }
            }

            preferences.setTimeFormat(timeFormat);
            preferences.setAppPackageName(getPackageName());
            // Show user guide page
            preferences.setIsFirstGuide(true);
            Intent it = new Intent();
            it.setClass(PrivacySpaceSplash.this, PrivacyGuidePage.class);
            startActivity(it);
            HashSet mountedVolumes = FileUtil.getMountedVolumes();
            int externalStorageCount = mountedVolumes.size();
            // A single mounted volume is enough to record ext status "2".
            if (externalStorageCount >= 1) {
                preferences.setLastExtStatus("2");
            }
            // The flag was just set true above, so on this path the overlay default switch is
            // applied whenever the overlay op mode reads 0.
            if (preferences.getIsFirstGuide()) {
                if (AppLockUtil.getOverlayOpMode() == 0) {
                    Preferences.getInstance().setOverLayDefaultSwitch();
                }
            }
            preferences.setIfFirstUse(true);
        } else if (preferences.getIsFirstGuide()) {
            Intent it = new Intent();
            it.setClass(PrivacySpaceSplash.this, PrivacyGuidePage.class);
            startActivity(it);
            preferences.setIfFirstUse(true);
        } else {
            Intent it = new Intent();
            it.setClass(PrivacySpaceSplash.this, KeyBoard.class);

            // Uses step 2 when ContactsDB has no password yet a private_password preference key
            // exists, and step 10 otherwise.
            if (!ContactsDB.getInstance().hasPassword()
                    && preferences.containskey("private_password")) {
                it.putExtra("current_step", 2);

            } else {
                it.putExtra("current_step", 10);
            }
            // click_widget_enter is added only when the launching intent carried FROM_WIDGET true.
            if (fromWidget) {
                it.putExtra("click_widget_enter", true);
            }
            startActivity(it);
            preferences.setIfFirstUse(false);
        }

        // Runs on every branch, so the splash leaves the back stack once its target activity has
        // been started.
        finish();
    }

}
