/*
 * Uses the same id lookups as the full-size Smaato view but inflates the compact layout
 * smaato_native_small. Every name passed to getIdByStr must therefore also exist as an id in that
 * layout.
 */
package com.soltavex.applock.privacy.ads.nq;

import android.content.Context;

import com.library.ad.strategy.view.SmaatoNativeBaseView;
import com.soltavex.applock.R;

public class SmaatoSmallNativeAdView extends SmaatoNativeBaseView {
    @Override
    public int bodyId() {
        return getIdByStr("smaato_text");
    }

    @Override
    public int buttonId() {
        return getIdByStr("smaato_cta");
    }

    public SmaatoSmallNativeAdView(Context context) {
        super(context);
    }

    @Override
    public int iconId() {
        return getIdByStr("smaato_icon");
    }

    @Override
    public int imageId() {
        return getIdByStr("smaato_image");
    }

    @Override
    public int[] layoutIds() {
        // Returning only this layout id is the one difference from SmaatoNativeAdView.
        return new int[]{R.layout.smaato_native_small};
    }

    @Override
    public int titleId() {
        return getIdByStr("smaato_title");
    }
}
