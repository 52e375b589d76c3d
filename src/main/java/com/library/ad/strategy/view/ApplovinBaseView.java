/*
 * Hosts an AppLovin MaxNativeAdView that arrives already built. onBindData inflates the layout
 * from getLayoutId, finds the LinearLayout whose id nativeAdLayout looks up by the name
 * "ad_container", and puts the ad view inside it.
 */
package com.library.ad.strategy.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.library.ad.core.AbstractAdView;

public abstract class ApplovinBaseView extends AbstractAdView<MaxNativeAdView> {

    public ApplovinBaseView(Context context) {
        super(context, "ALV");
    }

    public int nativeAdLayout() {
        return getIdByStr("ad_container");
    }

    @Override
    public void onBindData(@NonNull MaxNativeAdView adView) {
        inflate(getContext(), getLayoutId(), this);
        LinearLayout container = getView(nativeAdLayout());
        // Clearing the container first leaves the ad view as its only child, at full width and
        // wrap-content height.
        container.removeAllViews();
        container.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
