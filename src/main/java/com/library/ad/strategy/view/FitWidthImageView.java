/*
 * Keeps an ImageView's height in proportion to its image. Each setter stores the image's width and
 * height in tag and calls relayout, which sets the layout height to width × imageHeight /
 * imageWidth. The layout-change listener copies the laid-out width into the layout params and
 * calls relayout. Once a height has been computed, a posted task removes that listener and
 * requests a new layout, so later width changes are not followed.
 */
package com.library.ad.strategy.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * 等比例填充图片，高度跟随图片大小
 * Preenchimento proporcional de imagens, altura segue o tamanho da imagem
 */
public class FitWidthImageView {
    /**
     * Holds the current image's width (first) and height (second); it is null until a setter runs.
     */
    private Pair<Integer, Integer> tag;

    //给imageview添加改变监听
    //Adicionar detecção de alterações para imageview
    View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, final int top, int right, final int bottom, int oldLeft, int oldTop, int oldRight, final int oldBottom) {
            // A view laid out from 0 to 1080 gets layout width 1080. This replaces MATCH_PARENT
            // (-1) or WRAP_CONTENT (-2), which relayout would otherwise reject.
            imageView.getLayoutParams().width = right - left;
            relayout();
        }
    };
    private ImageView   imageView;

    public FitWidthImageView(ImageView imageView) {
        this.imageView = imageView;
        init();
    }

    private void init() {
        this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        //监听器监听View的绘制过程的，特别是在一个View的大小经常发生变化的情况下比较实用
        this.imageView.addOnLayoutChangeListener(layoutChangeListener);
    }

    private void relayout() {
        int w = imageView.getLayoutParams().width;
        // relayout stops here while the width is still a non-positive constant, before any image
        // is set, or when the image has no intrinsic size. Example: width 1080 with a 1200x627
        // image gives 1080*627/1200 = 564 after integer division.
        if (w <= 0) return;
        if (tag == null) return;
        int imgWidth = tag.first, imgHeight = tag.second;
        if (imgWidth <= 0 || imgHeight <= 0) return;
        imageView.getLayoutParams().height = w * imgHeight / imgWidth;

        imageView.post(new Runnable() {
            public void run() {
                // The listener is removed before requestLayout, so that layout pass does not call
                // onLayoutChange again.
                imageView.removeOnLayoutChangeListener(layoutChangeListener);
                imageView.requestLayout();
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
        tag = new Pair<>(bitmap.getWidth(), bitmap.getHeight());
        relayout();
    }

    public void setImageDrawable(Drawable drawable) {
        this.imageView.setImageDrawable(drawable);
        tag = new Pair<>(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        relayout();
    }

    public void setImageResource(@DrawableRes int rid) {
        this.imageView.setImageResource(rid);
        Drawable drawable = imageView.getDrawable();
        tag = new Pair<>(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        relayout();
    }
}
