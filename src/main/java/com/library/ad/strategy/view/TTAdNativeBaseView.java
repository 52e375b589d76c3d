/*
 * Lays out a PAGNativeAd using views from this library's own layout. onBindData inflates the
 * layout and finds the ad view by getAdViewId, then finds its title, description, icon, media
 * frame and button by the other getter ids. It fills them from the ad's PAGNativeAdData and
 * finally moves the ad view into the LinearLayout found by the name "ad_container". All the
 * lookups in onBindData depend on those getters, which return 0 in this class, and layoutIds
 * returns an empty array here.
 */
package com.library.ad.strategy.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGMediaView;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.library.ad.core.AbstractAdView;

/**
 * The type Tt ad native base view.
 */
public class TTAdNativeBaseView extends AbstractAdView<PAGNativeAd> {
    public TTAdNativeBaseView(Context context) {
        super(context, "CSJ");
    }

    public TTAdNativeBaseView(Context context, AttributeSet attrs) {
        super(context, "CSJ", attrs);
    }

    @NonNull
    @Override
    public int[] layoutIds() {
        return new int[0];
    }

    public int nativeAdLayout() {
        return getIdByStr("ad_container");
    }


    @Override
    public void onBindData(@NonNull PAGNativeAd nativeAd) {
        // 这里就加入nativead容器中。
        inflate(getContext(), getLayoutId(), this);
        // The container is found by the id that nativeAdLayout looks up by the name
        // "ad_container".
        LinearLayout container = getView(nativeAdLayout());

        // 自定义的nativead view，需要与sdk去匹配年的
        View adView = getView(getAdViewId());

        //nativead 必须保证，有标题，按钮view，图片，以及不可点击按钮。
        TextView titleTV = adView.findViewById(getTitleView());
        TextView descTV = adView.findViewById(getDesView());
        ImageView iconIv = adView.findViewById(getIconView());
        FrameLayout videoView = adView.findViewById(getVideoView());
        Button btnView = adView.findViewById(getBtnView());

        // 显示广告
        PAGNativeAdData pagNativeAdData = nativeAd.getNativeAdData();
        // 广告中视频部分作为mediaView插入到视图中，注意控制它的大小
        PAGMediaView pagMediaView = pagNativeAdData.getMediaView();
        // The media view replaces whatever the frame held, so a rebind leaves only the current
        // ad's media.
        videoView.removeAllViews();
        videoView.addView(pagMediaView);

        // 设置标题
        titleTV.setText(pagNativeAdData.getTitle());
        descTV.setText(pagNativeAdData.getDescription());
        // 设置icon
        PAGImageItem appIcon = pagNativeAdData.getIcon();
        // The icon is loaded with Glide only when the ad gives an icon URL; otherwise iconIv keeps
        // whatever image it had.
        if (appIcon != null && appIcon.getImageUrl() != null) {
            String imageUrl = appIcon.getImageUrl();
            Glide.with(mContext).load(imageUrl).into(iconIv);
        }
        // A null or empty button text from the ad falls back to the literal "downLoad".
        btnView.setText(TextUtils.isEmpty(pagNativeAdData.getButtonText()) ? "downLoad" : pagNativeAdData.getButtonText());

        // 获取广告标识
        ImageView adLogo = (ImageView) pagNativeAdData.getAdLogoView();

        // The ad_container view must exist in the inflated layout. The ad view leaves its place in
        // the layout and fills the container in both directions.
        ((ViewGroup) adView.getParent()).removeView(adView);
        // The removal just above lets this addView succeed, because adding a view that still has a
        // parent throws IllegalStateException.
        container.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * This id getter and the five below it return 0 here, and onBindData passes their values to
     * getView and findViewById.
     */
    public int getAdViewId() {
        return 0;
    }

    public int getTitleView() {
        return 0;
    }

    public int getDesView() {
        return 0;
    }

    public int getIconView() {
        return 0;
    }

    public int getVideoView() {
        return 0;
    }

    public int getBtnView() {
        return 0;
    }
}
