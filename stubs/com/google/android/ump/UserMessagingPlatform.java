// Stand-in for Google's User Messaging Platform (consent): the consent form is a plain dialog;
// agreeing to it records the consent.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class UserMessagingPlatform {
    private static ConsentInformation info;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (info == null) {
            info = new ConsentInformation();
        }
        return info;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        if (getConsentInformation(activity).consentStatus == ConsentInformation.REQUIRED) {
            showForm(activity, listener);
        } else {
            listener.onConsentFormDismissed(null);
        }
    }

    public static void showPrivacyOptionsForm(Activity activity,
                                              ConsentForm.OnConsentFormDismissedListener listener) {
        showForm(activity, listener);
    }

    private static void showForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        final ConsentInformation consent = getConsentInformation(activity);
        new AlertDialog.Builder(activity)
                .setTitle("Privacy choices")
                .setMessage("This app and its ad partners use data to show ads.")
                .setPositiveButton("Consent", (dialog, which) -> consent.consentStatus = ConsentInformation.OBTAINED)
                .setNegativeButton("Do not consent", null)
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
                .show();
    }
}
