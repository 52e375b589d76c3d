// Stand-in for the Smaato SDK: loads answer later on the main looper, with no fill for an ad space id
// that starts with "nofill"; an interstitial reports opened, impression and closed at once.
package com.smaato.sdk.nativead;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.smaato.sdk.core.lifecycle.Lifecycling;

public class NativeAd {
    final String adSpaceId;

    private NativeAd(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public static void loadAd(Lifecycling lifecycling, NativeAdRequest request, Listener listener) {
        // The lifecycle argument is ignored in both overloads.
        load(request, listener);
    }

    public static void loadAd(LifecycleOwner owner, NativeAdRequest request, Listener listener) {
        load(request, listener);
    }

    private static void load(NativeAdRequest request, final Listener listener) {
        final NativeAd ad = new NativeAd(request.adSpaceId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Fill depends only on the id prefix; this stub never calls onTtlExpired.
                if (ad.adSpaceId != null && !ad.adSpaceId.startsWith("nofill")) {
                    listener.onAdLoaded(ad, new NativeAdRenderer(ad, listener));
                } else {
                    listener.onAdFailedToLoad(ad, NativeAdError.NO_AD_AVAILABLE);
                }
            }
        });
    }

    public interface Listener {
        void onAdLoaded(NativeAd nativeAd, NativeAdRenderer renderer);

        void onAdFailedToLoad(NativeAd nativeAd, NativeAdError error);

        void onAdImpressed(NativeAd nativeAd);

        void onAdClicked(NativeAd nativeAd);

        void onTtlExpired(NativeAd nativeAd);
    }
}
