// Stand-in for the Smaato SDK: loads answer later on the main looper, with no fill for an ad space id
// that starts with "nofill"; an interstitial reports opened, impression and closed at once.
package com.smaato.sdk.nativead;

import android.view.View;

import java.util.List;

public class NativeAdRenderer {
    private final NativeAd ad;
    private final NativeAd.Listener listener;

    NativeAdRenderer(NativeAd ad, NativeAd.Listener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    public NativeAdAssets getAssets() {
        return new NativeAdAssets(ad.adSpaceId);
    }

    /** Each view reports a click to the load listener. */
    public void registerForClicks(List<View> views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked(ad);
                    }
                });
            }
        }
    }

    /** The impression is reported once the view is attached to a window. */
    public void registerForImpression(View view) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Attachment alone counts here, with no check that the view is visible; removing
                // the listener first keeps it to one impression.
                v.removeOnAttachStateChangeListener(this);
                listener.onAdImpressed(ad);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
