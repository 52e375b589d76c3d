/*
 * Binds Facebook native ads. It picks a layout by place id and maps each ad element (title, body,
 * call to action, media, icon, AdChoices) to a view id that getIdByStr looks up from a name
 * string. On a no-fill error it adds one to the stored no-fill counter that the Facebook request
 * classes also update.
 */
package com.soltavex.applock.privacy.ads.nq;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.soltavex.applock.R;
import com.soltavex.applock.config.Preferences;
import com.library.ad.strategy.view.FacebookNativeBaseAdView;

public class FacebookNativeAdView extends FacebookNativeBaseAdView {

    public FacebookNativeAdView(Context context) {
        super(context);
    }

    @Override
    public int[] layoutIds() {
        String placeId = getAdInfo().getPlaceId();
        // Place "4" gets the quit-app layout, "5" its own layout, and any other id, such as "3",
        // the default Facebook layout.
        switch (placeId) {
            case "4": {
                return new int[]{R.layout.ads_fb_native_view_for_quit_app};
            }
            case "5": {
                return new int[]{R.layout.ads_fb_native_p5};
            }
            default: {
                return new int[]{R.layout.ads_fb_native};
            }
        }
    }

    @Override
    public int titleId() {
        return getIdByStr("ads_nativeAdTitle");
    }

    @Override
    public int bodyId() {
        return getIdByStr("ads_nativeAdBody");
    }

    @Override
    public int buttonId() {
        return getIdByStr("ads_nativeAdCallToAction");
    }

    @Override
    public int imageContainerId() {
        return getIdByStr("ads_nativeAdMedia");
    }

    @Override
    public int iconId() {
        return getIdByStr("ads_nativeAdIcon");
    }

    @Override
    public int adChoicesId() {
        return getIdByStr("ads_adChoices");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // No super method is called here, and errors other than no fill are ignored.
        if (AdError.NO_FILL_ERROR_CODE == adError.getErrorCode()) {
            Preferences instance = Preferences.getInstance();
            int noFbAdFillCount = instance.getNoFbAdFillCount();
            instance.putNoFbAdFillCount(noFbAdFillCount + 1);
        }
    }
}
