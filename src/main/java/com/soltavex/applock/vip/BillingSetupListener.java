/*
 * Reports the outcome of a billing setup to BillingManager. A zero code marks the manager
 * connected, records IAB support in Preferences and runs the queued task, while any other code
 * records no support and drops the task. A disconnect only clears serviceConnected, so the next
 * runConnected call sets up again.
 */
package com.soltavex.applock.vip;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.soltavex.applock.config.Preferences;

class BillingSetupListener implements BillingClientStateListener {
    public final Runnable runnable;
    public final BillingManager manager;

    public BillingSetupListener(final BillingManager manager, Runnable runnable) {
        this.manager = manager;
        this.runnable = runnable;
    }

    @Override
    public void b(BillingResult billingResult) {
        int responseCode = billingResult.a;
        BillingManager billingManager = manager;
        // The flag is set before the task runs, so a task that schedules more work runs it
        // directly.
        if (responseCode == 0) {
            billingManager.serviceConnected = true;
            Preferences.getInstance().setSupportedIab(true);
            Runnable connectedListenerRunnable = runnable;
            if (connectedListenerRunnable != null) {
                connectedListenerRunnable.run();
            }
        } else {
            Preferences.getInstance().setSupportedIab(false);
        }
        int responseCodeInt = billingResult.a;
        Integer.valueOf(responseCodeInt).intValue();
        billingManager.getClass();
    }

    @Override
    public void c() {
        manager.serviceConnected = false;
    }
}
