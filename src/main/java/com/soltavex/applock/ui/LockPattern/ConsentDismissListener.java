package com.soltavex.applock.ui.LockPattern;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Passed to showPrivacyOptionsForm; any form error on dismissal is ignored.
 */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // nothing to do once the privacy options form is closed
    }
}
