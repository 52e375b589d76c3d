/*
 * Reuses the parent's permission screen, overriding showsOverlay to true so that the overlay row
 * is shown as well.
 */
package com.soltavex.applock.applock.view;

/**
 * Guides the user through the three permissions that app lock needs: usage access, device admin
 * and the overlay.
 */
public class AppLockThreePermissionProcessActivity extends AppLockPermissionProcessActivity {

    @Override
    protected boolean showsOverlay() {
        return true;
    }
}
