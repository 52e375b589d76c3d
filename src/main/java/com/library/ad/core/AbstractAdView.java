/*
 * Base for native ad views built from a layout. layoutIds lists the layouts, and the inherited
 * layoutIndex picks one. Each part of the view is found by resolving a resource name such as
 * ad_title to an id at run time, so a layout only needs views with those names. Images are fetched
 * through the shared Volley loader and set once a bitmap arrives. Clicks go to the app's listener
 * and are counted in the statistics.
 */
package com.library.ad.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.library.ad.data.net.VolleySingleton;
import com.library.ad.statistics.AdEvent;
import com.library.ad.statistics.EventBean;
import com.library.ad.statistics.StatisticsConstants;
import com.library.ad.strategy.view.FitWidthImageView;

/**
 * A native ad view drawn from a layout: the ids of its parts are looked up by name, and a subclass
 * may name others.
 *
 * @param <AdData> the network's ad object
 */
public abstract class AbstractAdView<AdData> extends BaseAdView<AdData> {
    protected Context mContext;
    protected final String source;
    /**
     * Counts clicks on this view. Each click sends the running total, so the second click is
     * recorded as "2".
     */
    private int clickTimes;

    public AbstractAdView(Context context, String source) {
        super(context);
        this.mContext = context;
        this.source = source;
    }

    public AbstractAdView(Context context, String source, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.source = source;
    }

    @NonNull
    public abstract int[] layoutIds();

    public int getLayoutId() {
        // layoutIndex must be a valid index into the array layoutIds() returns.
        return layoutIds()[layoutIndex];
    }

    /**
     * The id of the view with this name, 0 when there is none.
     */
    public int getIdByStr(String name) {
        // The name is resolved in the app's package on every call; getIdentifier returns 0 for an
        // unknown name.
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // This is an unchecked cast. If the caller's V does not match the view's real class, a
        // ClassCastException is thrown where the result is used.
        return (V) findViewById(id);
    }

    public int titleId() {
        return getIdByStr("ad_title");
    }

    public int bodyId() {
        return getIdByStr("ad_body");
    }

    public int buttonId() {
        return getIdByStr("ad_button");
    }

    public int iconId() {
        return getIdByStr("ad_icon");
    }

    public int imageId() {
        return getIdByStr("ad_image");
    }

    public int imageContainerId() {
        return getIdByStr("ad_image_container");
    }

    public int adChoicesId() {
        return getIdByStr("ad_choices");
    }

    public void loadBigImage(final ImageView view, String url) {
        if (view != null) {
            // The bitmap is set through the FitWidthImageView wrapper, unlike loadIconImage, which
            // sets it on the view directly.
            final FitWidthImageView fit = new FitWidthImageView(view);
            VolleySingleton.getInstance(mContext).loadImage(url, new Listener() {
                @Override
                void onBitmap(Bitmap bitmap) {
                    fit.setImageBitmap(bitmap);
                }
            });
        }
    }

    public void loadIconImage(final ImageView view, String url) {
        // A null view is ignored, and nothing is fetched.
        if (view != null) {
            VolleySingleton.getInstance(mContext).loadImage(url, new Listener() {
                @Override
                void onBitmap(Bitmap bitmap) {
                    view.setImageBitmap(bitmap);
                }
            });
        }
    }

    /**
     * The user clicked the ad: the app's listener and the statistics hear of it.
     */
    public void onAdClick() {
        if (adEventListener != null) {
            adEventListener.onClick(getAdInfo(), position);
        }
        // The event is recorded even when no listener is set. The click count goes up before it is
        // sent.
        AdEvent.add(new EventBean(getAdInfo(), StatisticsConstants.ACTION_VIEW_CLICK, String.valueOf(++clickTimes)));
    }

    private abstract static class Listener implements ImageLoader.ImageListener {
        abstract void onBitmap(Bitmap bitmap);

        @Override
        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
            // Volley's ImageLoader can answer at once with no bitmap while the image is still
            // loading; only a real bitmap is passed on.
            if (response.getBitmap() != null) {
                onBitmap(response.getBitmap());
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
        }
    }
}
