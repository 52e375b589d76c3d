/*
 * OK handler for dialog 1 that branches on the activity's step: steps 1 and 6 open the locked-app
 * manager and finish, step 5 rebuilds the views and calls onResume directly, and any other step
 * finishes.
 */
package com.soltavex.applock.ui.keyboard;

import android.content.DialogInterface;

class PinCodeResultDialogOkListener implements DialogInterface.OnClickListener {
    private final PinCodeActivity activity;

    PinCodeResultDialogOkListener(PinCodeActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // removeDialog discards the managed dialog, so the next showDialog(1) builds it again.
        this.activity.removeDialog(1);
        int currentStep = this.activity.step;
        if (currentStep != 1 && currentStep != 6) {
            if (currentStep == 5) {
                this.activity.initViews();
                this.activity.onResume();
            } else {
                this.activity.finish();
            }
        } else {
            this.activity.openLockedAppManager();
            this.activity.finish();
        }

    }
}
