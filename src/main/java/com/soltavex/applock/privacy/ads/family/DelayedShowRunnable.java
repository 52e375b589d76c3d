package com.soltavex.applock.privacy.ads.family;

import android.view.View;

/**
 * The Runnable to show the image and lay it out again
 */
class DelayedShowRunnable implements Runnable {
    public final FitWidthImageView imageView;

    /**
     * Holds the view so it can be shown on a later pass of the UI thread.
     */
    public DelayedShowRunnable(FitWidthImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // Runs after params.height is set, so the relayout applies the new height.
        imageView.setVisibility(View.VISIBLE);
        //Call change the layout
        imageView.requestLayout();
    }
}
