package com.soltavex.applock.privacy.ads.family;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The Image View Display match width
 */
public class FitWidthImageView extends AppCompatImageView {

    /**
     * The DEFAULT VALUE FLAG
     */
    public static final int DEFAULT_FLAG = 0X0000;

    /**
     * The maximum height to width ratio of this image view
     */
    public final float aspectRatio = 0.5802469F;

    /**
     * This view's layout change listener
     */
    public final View.OnLayoutChangeListener layoutChangeListener;

    /**
     * Starts invisible and is shown only after adjustSizeToImage has set a height, so the image
     * never appears at an unadjusted size.
     */
    public FitWidthImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Copies the laid-out pixel width into the params, so adjustSizeToImage sees a real width
        // instead of MATCH_PARENT (-1) or WRAP_CONTENT (-2).
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //Take over the laid out width
                getLayoutParams().width = right - left;

                adjustSizeToImage();
            }
        };

        // Stays hidden until DelayedShowRunnable runs.
        setVisibility(INVISIBLE);

        //Allow the dimension in view bounds could be adjusted or changed
        setAdjustViewBounds(true);
        //Add to the image view listeners
        addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * Adjust the view's height to the image, limited by the maximum ratio
     */
    public final void adjustSizeToImage() {
        // Sizes the view only once both the width and the image size are known. After it succeeds
        // the layout listener is removed, so later width changes only resize on a new
        // setImageDrawable.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (null == params) {
            return;
        }

        //The max height
        int parentWidth = params.width;
        // The cast truncates: a width of 1000 gives a maxHeight of 580.
        int maxHeight = (int) (parentWidth * aspectRatio);
        // A width of zero or less, including MATCH_PARENT and WRAP_CONTENT, means the view is not
        // laid out yet; the layout listener retries.
        if (parentWidth <= DEFAULT_FLAG) {
            return;
        }

        Object tagObject = getTag();
        if (null == tagObject) {
            return;
        }
        // The tag must be the {width, height} int[] stored by setImageDrawable; any other tag type
        // throws ClassCastException.
        int[] tag = (int[]) tagObject;
        int width = tag[0];
        int height = tag[1];
        // Drawables with no intrinsic size report -1, so they are never sized and the view stays
        // invisible.
        if (width <= DEFAULT_FLAG || height <= DEFAULT_FLAG) {
            return;
        }

        //Remove the listeners to prevent the setting image layout change trigger the event then cause the deadly loop.
        removeOnLayoutChangeListener(layoutChangeListener);

        //Adjust the view size
        int adjustHeight = parentWidth * height / width;
        // For a 1000 px width, an 800x400 image gives 500, which fits under 580; a 400x800 image
        // gives 2000, which is capped at 580.
        params.height = Math.min(adjustHeight, maxHeight);

        //Choose the Scale type on flag based
        if (adjustHeight <= maxHeight) {
            // The height matches the image's aspect ratio, so filling the bounds does not distort
            // it.
            setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            // The image is taller than the cap, so it is cropped instead of squeezed.
            setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        //Show the image once the new size is set
        post(new DelayedShowRunnable(this));
    }

    /**
     * Overwrite the setImageDrawable then adjust the view size
     *
     * @param drawable Drawable
     */
    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // A null drawable leaves the old tag and height as they were.
        super.setImageDrawable(drawable);
        if (null != drawable) {
            //Store the intrinsic width && height in the tag
            setTag(new int[]{drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()});

            //Adjust the size
            adjustSizeToImage();
        }
    }

    /**
     * On crop listener
     */
    public interface OnCropListener {
    }
}
