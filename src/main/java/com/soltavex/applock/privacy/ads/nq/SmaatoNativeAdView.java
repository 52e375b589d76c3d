/*
 * Binds a Smaato native ad to the full-size layout smaato_native. The base class's getIdByStr
 * looks up the title, body, icon, image and call-to-action view ids by their resource names.
 */
package com.soltavex.applock.privacy.ads.nq;

import android.content.Context;

import com.library.ad.strategy.view.SmaatoNativeBaseView;
import com.soltavex.applock.R;

public class SmaatoNativeAdView extends SmaatoNativeBaseView {
    @Override
    public int bodyId() {
        return getIdByStr("smaato_text");
    }

    @Override
    public int buttonId() {
        return getIdByStr("smaato_cta");
    }

    public SmaatoNativeAdView(Context context) {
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
        // A single layout is offered, and this layout is the only difference from
        // SmaatoSmallNativeAdView.
        return new int[]{R.layout.smaato_native};
    }

    @Override
    public int titleId() {
        return getIdByStr("smaato_title");
    }
}
