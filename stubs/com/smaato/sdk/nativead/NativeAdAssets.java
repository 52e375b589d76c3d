// Stand-in for the Smaato SDK: loads answer later on the main looper, with no fill for an ad space id
// that starts with "nofill"; an interstitial reports opened, impression and closed at once.
package com.smaato.sdk.nativead;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

/** Text assets made from the ad space id; the stand-in serves no images. */
public class NativeAdAssets {
    private final String adSpaceId;

    NativeAdAssets(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public List<Image> images() {
        return Collections.emptyList();
    }

    public Image icon() {
        return null;
    }

    public String title() {
        return "Ad " + adSpaceId;
    }

    public String text() {
        return "Sponsored content for " + adSpaceId;
    }

    public String cta() {
        // A fixed label, whatever the ad.
        return "Open";
    }

    public static class Image {
        private final Uri uri;

        public Image(Uri uri) {
            this.uri = uri;
        }

        public Uri uri() {
            return uri;
        }
    }
}
