package com.soltavex.applock.privacy.ads;

import android.content.Context;

import com.library.ad.strategy.view.ApplovinBaseView;

public class ApplovinNativeView extends ApplovinBaseView {

    public ApplovinNativeView(Context context) {
        super(context);
    }

    /**
     * Supplies the single layout resource id for the base view.
     */
    @Override
    public int[] layoutIds() {
        return new int[]{2131492905};
    }
}
