package com.soltavex.applock.applock.view;

import com.soltavex.tracker.TrackedActivity;

/**
 * Guides the user to the missing permission that app lock needs when the overlay is already
 * allowed.
 */
public class AppLockPermissionProcessActivity extends TrackedActivity {
}
