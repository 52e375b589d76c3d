/*
 * Calls showKeyboard once when posted, which gives showKeyboardIfReady its 300 ms delayed display.
 */
package com.soltavex.applock.applock.manager;

class ShowKeyboardTask implements Runnable {
    private final AppLockScreenManager manager;

    ShowKeyboardTask(AppLockScreenManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.showKeyboard();
    }
}
