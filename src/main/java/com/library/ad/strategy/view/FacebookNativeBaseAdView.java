/*
 * Base for Facebook native ad views, with the same subclass contract as the AdMob view. Binding
 * ends in one registerViewForInteraction call, which takes this view as the container, a media
 * view, an icon view and the views that respond to clicks.
 */
package com.library.ad.strategy.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.library.ad.core.AbstractAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a Facebook native ad: its texts, a MediaView in the image container and the icon view
 * (a MediaView in the layout), then registers the title, body, button and media for clicks.
 */
public abstract class FacebookNativeBaseAdView extends AbstractAdView<NativeAd> {

    public FacebookNativeBaseAdView(Context context) {
        // "FB" is the tag this network passes to AbstractAdView.
        super(context, "FB");
    }

    @Override
    public void onBindData(@NonNull NativeAd nativeAd) {
        inflate(getContext(), getLayoutId(), this);
        TextView title = getView(titleId());
        TextView body = getView(bodyId());
        TextView button = getView(buttonId());
        title.setText(nativeAd.getAdHeadline());
        body.setText(nativeAd.getAdBodyText());
        button.setText(nativeAd.getAdCallToAction());
        // The media view is built in code rather than taken from the layout. The layout only
        // provides its parent through imageContainerId.
        MediaView media = new MediaView(mContext);
        ViewGroup mediaContainer = getView(imageContainerId());
        mediaContainer.addView(media);
        List<View> clickables = new ArrayList<>();
        clickables.add(title);
        clickables.add(body);
        clickables.add(button);
        clickables.add(media);
        // The icon id must name a MediaView in the layout, or this cast throws ClassCastException.
        // Only the four listed views take clicks, even though this whole view is passed as the
        // container.
        nativeAd.registerViewForInteraction(this, media, (MediaView) getView(iconId()), clickables);
    }

    /**
     * Told when the ad reports an error.
     */
    public void onError(Ad ad, AdError adError) {
    }
}
