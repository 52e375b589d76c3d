/*
 * Full-screen variant of the family ad view: the constructor delegates to the base, and getViewId
 * returns the full-screen layout.
 */
package com.soltavex.applock.privacy.ads.family;

import android.content.Context;

import com.soltavex.applock.R;

public class FamilyAdFullScreenView extends BaseNqFamilyAdView {

    public FamilyAdFullScreenView(Context context) {
        super(context);
    }

    @Override
    public int getViewId() {
        return R.layout.layout_family_ad_full;
    }
}
