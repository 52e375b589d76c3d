/*
 * Base for AdMob native ad views. A subclass supplies the layout and the ids of its title, body
 * and button, and onBindData inflates that layout into this view and fills it.
 */
package com.library.ad.strategy.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.library.ad.core.AbstractAdView;

/**
 * The binding hook draws the ad into the subclass's layout: its NativeAdView (id ad_native) gets
 * the ad, and its title, body and button get the ad's texts.
 */
public abstract class AdMobUnifiedNativeBaseAdView extends AbstractAdView<NativeAd> {

    public AdMobUnifiedNativeBaseAdView(Context context) {
        // "AM" is the tag this network passes to AbstractAdView.
        super(context, "AM");
    }

    @Override
    public void onBindData(@NonNull NativeAd nativeAd) {
        // Inflating into this view is what lets getView find the subclass's views. The layout must
        // also contain a NativeAdView with the id ad_native.
        inflate(getContext(), getLayoutId(), this);
        TextView title = getView(titleId());
        TextView body = getView(bodyId());
        TextView button = getView(buttonId());
        title.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        button.setText(nativeAd.getCallToAction());
        NativeAdView adView = getView(getIdByStr("ad_native"));
        // The ad is handed to its NativeAdView after the texts are set, which lets the SDK track
        // this view.
        adView.setNativeAd(nativeAd);
    }
}
