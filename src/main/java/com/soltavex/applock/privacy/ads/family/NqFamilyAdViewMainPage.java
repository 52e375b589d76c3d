/*
 * Supplies the main-page family ad view; its only change from BaseNqFamilyAdView is the layout
 * resource returned by getViewId.
 */
package com.soltavex.applock.privacy.ads.family;

import android.content.Context;

import com.soltavex.applock.R;

/**
 * AppLock main page ad view impl
 *
 */
public class NqFamilyAdViewMainPage extends BaseNqFamilyAdView {

    public NqFamilyAdViewMainPage(Context context) {
        super(context);
    }

    @Override
    public int getViewId() {
        return R.layout.view_nq_family_ad_site;
    }

}
