// Stand-in for the Smaato SDK: loads answer later on the main looper, with no fill for an ad space id
// that starts with "nofill"; an interstitial reports opened, impression and closed at once.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smaato.sdk.banner.ad.BannerAdSize;

/** A banner: a plain view that shows the ad space id once loaded. */
public class BannerView extends FrameLayout {
    private EventListener eventListener;

    public BannerView(Context context) {
        super(context);
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void loadAd(final String adSpaceId, BannerAdSize size) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (eventListener == null) {
                    return;
                }
                // Fill depends only on the id prefix, and the view gets a text label, not a
                // creative; this stub never reports impressions, clicks or expiry.
                if (adSpaceId != null && !adSpaceId.startsWith("nofill")) {
                    removeAllViews();
                    TextView text = new TextView(getContext());
                    text.setText("Ad " + adSpaceId);
                    addView(text);
                    eventListener.onAdLoaded(BannerView.this);
                } else {
                    eventListener.onAdFailedToLoad(BannerView.this, BannerError.NO_AD_AVAILABLE);
                }
            }
        });
    }

    public interface EventListener {
        void onAdLoaded(BannerView bannerView);

        void onAdFailedToLoad(BannerView bannerView, BannerError bannerError);

        void onAdImpression(BannerView bannerView);

        void onAdClicked(BannerView bannerView);

        void onAdTTLExpired(BannerView bannerView);
    }
}
