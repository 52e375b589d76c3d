package com.soltavex.applock.applock.view;

import com.soltavex.tracker.TrackedActivity;

/**
 * Lets the user choose apps to add to the lock list; the list screen opens it.
 */
public class AddLockAppActivity extends TrackedActivity {
}
