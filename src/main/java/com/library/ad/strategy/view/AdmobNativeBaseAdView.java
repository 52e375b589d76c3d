package com.library.ad.strategy.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.library.ad.core.AbstractAdView;

/**
 * The binding hook is empty here. Subclasses that show the ad must override onBindData.
 */
public abstract class AdmobNativeBaseAdView extends AbstractAdView<NativeAd> {

    public AdmobNativeBaseAdView(Context context) {
        super(context, "AM");
    }

    @Override
    public void onBindData(@NonNull NativeAd nativeAd) {

    }
}
