// Stand-in for the AppLovin MAX SDK: loads answer later on the main looper, with no fill for an ad
// unit id that starts with "nofill"; full-screen ads report displayed and hidden at once.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/** A banner: a plain view that shows the ad unit id once loaded. */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the key and value here, unlike AppLovin, which keeps them for the banner's requests.
     */
    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
        MaxError.answer(adUnitId, new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                TextView text = new TextView(getContext());
                text.setText("Ad " + adUnitId);
                addView(text);
                listener.onAdLoaded(new MaxAd(adUnitId));
            }
        }, new MaxError.NoFill() {
            @Override
            public void onNoFill(String id, MaxError error) {
                listener.onAdLoadFailed(id, error);
            }
        });
    }
}
