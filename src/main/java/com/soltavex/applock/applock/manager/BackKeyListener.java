/*
 * Handles keys on the lock overlay: Back empties the kept input and removes the overlay, while
 * every other key, the volume keys included, is left unhandled.
 */
package com.soltavex.applock.applock.manager;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    private final AppLockScreenManager appLockScreenManager;

    BackKeyListener(AppLockScreenManager appLockScreenManager) {
        this.appLockScreenManager = appLockScreenManager;
    }

    @Override
    public final boolean onKey(View view, int keyCode, android.view.KeyEvent keyEvent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // 返回键：清空输入并隐藏键盘
                appLockScreenManager.input = "";
                appLockScreenManager.dismissKeyboard();
                // Returning true consumes Back so it is not handled again elsewhere.
                return true;
            }
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            default: {
                return false;
            }
        }
    }
}
