// Stand-in for the Facebook Audience Network SDK: loads answer later on the main looper, with no fill
// for a placement id that starts with "nofill"; an interstitial reports displayed and dismissed at once.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner: a plain view that shows the placement id once loaded. */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        listener = config.listener;
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setText("Ad " + placementId);
        text.setHeight(Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density));
        addView(text);
        AdError.answer(this, listener);
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }

    /** The load configuration, which is also its own builder. */
    public static class AdViewLoadConfig {
        private AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
