package com.soltavex.applock.applock.view;

import com.soltavex.tracker.TrackedActivity;

/**
 * Guides the user through the three permissions that app lock needs: usage access, device admin
 * and the overlay.
 */
public class AppLockThreePermissionProcessActivity extends TrackedActivity {
}
