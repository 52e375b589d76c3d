/*
 * Native ad view for the ad library's ApplovinBaseView that supplies one layout id,
 * applovin_native_view, through layoutIds().
 */
package com.soltavex.applock.privacy.ads;

import android.content.Context;

import com.library.ad.strategy.view.ApplovinBaseView;
import com.soltavex.applock.R;

public class ApplovinNativeView extends ApplovinBaseView {

    public ApplovinNativeView(Context context) {
        super(context);
    }

    @Override
    public int[] layoutIds() {
        return new int[]{R.layout.applovin_native_view};
    }
}
