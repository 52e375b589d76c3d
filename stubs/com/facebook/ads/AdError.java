// Stand-in for the Facebook Audience Network SDK: loads answer later on the main looper, with no fill
// for a placement id that starts with "nofill"; an interstitial reports displayed and dismissed at once.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** Answers a load on the main looper: onAdLoaded, or onError with no fill. */
    static void answer(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String id = ad.getPlacementId();
                if (listener == null) {
                    return;
                }
                if (id != null && !id.startsWith("nofill")) {
                    listener.onAdLoaded(ad);
                } else {
                    listener.onError(ad, new AdError(NO_FILL_ERROR_CODE));
                }
            }
        });
    }
}
