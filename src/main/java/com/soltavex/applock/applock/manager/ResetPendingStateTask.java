/*
 * Posted by showKeyboardIfReady 3 s after a delayed request; it only resets pendingState, so the
 * next request shows the overlay at once.
 */
package com.soltavex.applock.applock.manager;

class ResetPendingStateTask implements Runnable {
    private final AppLockScreenManager manager;

    ResetPendingStateTask(AppLockScreenManager appLockScreenManager) {
        this.manager = appLockScreenManager;
    }

    public void run() {
        manager.pendingState = AppLockScreenManager.PENDING_STATE_DEFAULT;
    }
}
