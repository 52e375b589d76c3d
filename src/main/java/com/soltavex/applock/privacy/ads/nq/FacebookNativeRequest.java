/*
 * Loads Facebook native ads. After the base class records a failed request, it adds one to the
 * stored Facebook no-fill counter when the error is no fill.
 */
package com.soltavex.applock.privacy.ads.nq;

import androidx.annotation.NonNull;

import com.facebook.ads.AdError;
import com.soltavex.applock.config.Preferences;
import com.library.ad.strategy.request.facebook.FacebookNativeAdBaseRequest;

public class FacebookNativeRequest extends FacebookNativeAdBaseRequest {

    public FacebookNativeRequest(@NonNull String unitId) {
        super(unitId);
    }

    @Override
    public final void statisticsRequestFailed(AdError adError) {
        super.statisticsRequestFailed(adError);
        int errorCode = adError.getErrorCode();
        if (errorCode == AdError.NO_FILL_ERROR_CODE) {
            Preferences instance = Preferences.getInstance();
            int noFbAdFillCount = instance.getNoFbAdFillCount();
            // For example, a stored count of 2 becomes 3; any other error code leaves it at 2.
            instance.putNoFbAdFillCount(noFbAdFillCount + 1);
        }
    }
}
