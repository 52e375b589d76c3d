/*
 * Binds Smaato native ad assets into an inflated layout and hands the views to the renderer. The
 * first image goes to the large image view, and the icon, title, text and call to action fill
 * their views when those views exist. The icon, title, body and button lookups are all added to
 * one list, along with the image view when its image was loaded. That list goes to
 * registerForClicks, and the whole view is registered for impressions.
 */
package com.library.ad.strategy.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.library.ad.core.AbstractAdView;
import com.smaato.sdk.nativead.NativeAdAssets;
import com.smaato.sdk.nativead.NativeAdRenderer;

import java.util.ArrayList;
import java.util.List;

public abstract class SmaatoNativeBaseView extends AbstractAdView<NativeAdRenderer> {

    public SmaatoNativeBaseView(Context context) {
        super(context, "SMA");
    }

    @Override
    public void onBindData(@NonNull NativeAdRenderer nativeAdRenderer) {
        List<View> clickableViewList = new ArrayList<>();
        NativeAdAssets nativeAdAssets = nativeAdRenderer.getAssets();
        inflate(getContext(), getLayoutId(), this);

        ImageView imageView = getView(imageId());
        // Any exception while reading or loading the main image is swallowed. The icon, text and
        // click and impression registration still run, but the image view is then not added to the
        // click list.
        try {
            if (nativeAdAssets.images() != null && !nativeAdAssets.images().isEmpty() && imageView != null) {
                NativeAdAssets.Image mainImage = nativeAdAssets.images().get(0);
                loadBigImage(imageView, mainImage.uri().toString());
                clickableViewList.add(imageView);
            }
        } catch (Exception ignored) {
        }

        ImageView iconView = getView(iconId());
        if (nativeAdAssets.icon() != null && iconView != null) {
            NativeAdAssets.Image icon = nativeAdAssets.icon();
            loadIconImage(iconView, icon.uri().toString());
        }
        // The icon view is added to the click list even when the ad provides no icon.
        clickableViewList.add(iconView);

        TextView titleView = getView(titleId());
        if (titleView != null) {
            titleView.setText(nativeAdAssets.title());
        }
        clickableViewList.add(titleView);

        TextView descView = getView(bodyId());
        if (descView != null) {
            descView.setText(nativeAdAssets.text());
        }
        clickableViewList.add(descView);

        Button ctaButton = getView(buttonId());
        if (ctaButton != null) {
            ctaButton.setText(nativeAdAssets.cta());
        }
        clickableViewList.add(ctaButton);

        //Handle clicks
        nativeAdRenderer.registerForClicks(clickableViewList);

        //Handle impressions
        nativeAdRenderer.registerForImpression(this);
    }
}
