/*
 * Activity whose onCreate only shows the app-lock settings layout; all other behavior comes from
 * TrackedActivity.
 */
package com.soltavex.applock.applock.view;

import android.os.Bundle;

import com.soltavex.applock.R;
import com.soltavex.tracker.TrackedActivity;

class AppLockSettingActivity extends TrackedActivity {
    public AppLockSettingActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_setting);
    }
}
