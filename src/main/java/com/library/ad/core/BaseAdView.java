/*
 * Holds what a network's native ad view needs before it draws: chained setters store the AdInfo,
 * layout index, position and click-view value, and bindAdData then hands the network's ad object
 * to the subclass's onBindData. Set these fields before binding, because onBindData runs inside
 * bindAdData.
 */
package com.library.ad.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The view that draws one native ad inside the container.
 *
 * @param <AdData> the network's ad object
 */
public abstract class BaseAdView<AdData> extends FrameLayout {
    private AdInfo adInfo;
    protected int layoutIndex;
    protected int position;
    protected int clickViews;
    protected OnAdEventListener adEventListener;

    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdView<AdData> setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
        return this;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public BaseAdView<AdData> setLayoutIndex(int layoutIndex) {
        this.layoutIndex = layoutIndex;
        return this;
    }

    public BaseAdView<AdData> setPosition(int position) {
        this.position = position;
        return this;
    }

    public BaseAdView<AdData> setClickViews(int clickViews) {
        this.clickViews = clickViews;
        return this;
    }

    /**
     * The listener is stored first so that onBindData can already reach adEventListener when it
     * wires up clicks.
     */
    public void bindAdData(@NonNull AdData data, OnAdEventListener listener) {
        this.adEventListener = listener;
        onBindData(data);
    }

    public abstract void onBindData(@NonNull AdData data);
}
