/*
 * Permission screen for app lock. onCreate wires three rows to one click handler and hides the
 * overlay row unless showsOverlay returns true. onResume rereads each permission, so the state
 * texts are current after the user returns from system settings. onClick opens the settings screen
 * that matches the tapped row.
 */
package com.soltavex.applock.applock.view;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.soltavex.NqUtil;
import com.soltavex.applock.R;
import com.soltavex.applock.applock.manager.AppLockUtil;
import com.soltavex.applock.deviceManager.NqDeviceAdmin;
import com.soltavex.exception.AppLockApplication;
import com.soltavex.tracker.TrackedActivity;

/**
 * Guides the user to the missing permission that app lock needs when the overlay is already
 * allowed: each row opens the system screen of its permission and tells whether it is granted.
 */
public class AppLockPermissionProcessActivity extends TrackedActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_process);
        findViewById(R.id.permission_usage).setOnClickListener(this);
        findViewById(R.id.permission_overlay).setOnClickListener(this);
        findViewById(R.id.permission_admin).setOnClickListener(this);
        // Only the visibility of the overlay row changes; its click listener and its state text
        // are still set.
        findViewById(R.id.permission_overlay).setVisibility(showsOverlay() ? View.VISIBLE : View.GONE);
    }

    /**
     * Hook for subclasses. Here it returns false, so only usage access and device admin are
     * offered.
     */
    protected boolean showsOverlay() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a permission granted in settings shows as granted on return.
        showState(R.id.usage_state, AppLockUtil.hasUsageStatsPermission());
        showState(R.id.overlay_state, AppLockUtil.getOverlayOpMode() != 0);
        showState(R.id.admin_state, NqUtil.isDeviceAdminActive());
    }

    private void showState(int id, boolean granted) {
        ((TextView) findViewById(id)).setText(granted ? R.string.permission_granted : R.string.permission_missing);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Any view other than the usage and overlay rows falls through to the device admin
        // request.
        if (v.getId() == R.id.permission_usage) {
            intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        } else if (v.getId() == R.id.permission_overlay) {
            // The package: URI opens this app's own overlay setting instead of the full list.
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        } else {
            // The admin request names NqDeviceAdmin as the receiver to activate, and shows the
            // description string on the system prompt.
            intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(this, NqDeviceAdmin.class));
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.security_device_manager_desc));
        }
        // Coming back from the system screen does not lock again.
        AppLockApplication.skipNextLock = true;
        // The flag is already set when this activity moves to the background.
        startActivity(intent);
    }
}
