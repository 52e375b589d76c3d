// Stand-in for the AppLovin MAX SDK: loads answer later on the main looper, with no fill for an ad
// unit id that starts with "nofill"; full-screen ads report displayed and hidden at once.
package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The binder's layout; a load writes the ad's title, body and call to action into its views. */
public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Activity activity) {
        super(activity);
        this.binder = binder;
        View.inflate(activity, binder.layoutResourceId, this);
    }

    void render(String adUnitId) {
        setText(binder.titleTextViewId, "Ad " + adUnitId);
        setText(binder.bodyTextViewId, "Sponsored content for " + adUnitId);
        setText(binder.callToActionButtonId, "Open");
    }

    private void setText(int id, String text) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
