/*
 * Binds the first ad of an EtapNative response into an inflated layout and then registers this
 * view with the SDK. onBindData resolves a large-image view, loads the 1200x627 creative and the
 * icon, and fills the title, body and call-to-action views that exist. Clicks on the whole view go
 * through performClick, which reports onAdClick before the default handling. Subclasses supply the
 * view ids and the fallback buttonText.
 */
package com.library.ad.strategy.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.etap.Ad;
import com.etap.EtapNative;
import com.library.ad.core.AbstractAdView;
import com.library.ad.utils.AdUtil;

import java.util.List;

/**
 * The type Batmobi native base ad view.
 */
public abstract class BatmobiNativeBaseAdView extends AbstractAdView<EtapNative> {

    public BatmobiNativeBaseAdView(Context context) {
        super(context, "BM");
    }

    @Override
    public boolean performClick() {
        onAdClick();
        return super.performClick();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindData(@NonNull EtapNative etapNative) {
        inflate(getContext(), getLayoutId(), this);
        ImageView imageView = getView(imageId());
        // When the layout has no imageId view, a full-width ImageView is created inside the
        // imageContainerId view; if neither exists, imageView stays null when it is passed to
        // loadBigImage.
        if (imageView == null) {
            ViewGroup vg = getView(imageContainerId());
            if (vg != null) {
                imageView = new ImageView(mContext);
                vg.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        // A null or empty ad list logs an error and returns before any text is set or registerView
        // is called, leaving only the inflated layout.
        if (etapNative.getAds() == null || etapNative.getAds().size() <= 0) {
            AdUtil.error("nativeAd is null");
            return;
        }

        Ad nativeAd = etapNative.getAds().get(0);
        // Only the 1200x627 creative list is read, and only its first entry is loaded.
        List<String> imgList = nativeAd.getCreatives(Ad.AD_CREATIVE_SIZE_1200x627);

        if (imgList != null && imgList.size() > 0) {
            loadBigImage(imageView, imgList.get(0));
        }
        loadIconImage(getView(iconId()), nativeAd.getIcon());

        TextView titleText = getView(titleId());
        TextView bodyText = getView(bodyId());
        TextView button = getView(buttonId());

        if (titleText != null) {
            titleText.setText(nativeAd.getName());
        }
        if (bodyText != null) {
            bodyText.setText(nativeAd.getDescription());
        }
        if (button != null) {
            String cta = nativeAd.getAdCallToAction();
            // The button does not handle taps itself. Its text falls back to buttonText when the
            // ad's call to action is null or empty.
            button.setClickable(false);
            if (!TextUtils.isEmpty(cta)) {
                button.setText(cta);
            } else {
                button.setText(buttonText());
            }
        }
        etapNative.registerView(this, nativeAd);
    }

    /**
     * 按钮文字
     * Texto do botão
     * @return the button text
     */
    public abstract String buttonText();
}
