/*
 * Shrinks the font of a text view so that its text fits on one line within the view's width minus
 * its padding. The size never goes above the one set at construction, and the search never goes
 * below minTextSize. Every text change and every width change goes through resizeText. That method
 * measures with a reused scratch Paint and binary-searches for a size in pixels.
 */
package com.soltavex.applock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.soltavex.applock.R;

public class PriceTextView extends AppCompatTextView {

    /**
     * In pixels, read from styleable index 0, with 10 px when the attribute is not set.
     */
    public float minTextSize;
    /**
     * Captured once from the styled text size. Later setTextSize calls from resizeText do not
     * change it, so text can grow back to this size.
     */
    public final float maxTextSize;
    public final Paint textPaint = new Paint();

    public PriceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.textViewStyle);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PriceTextView, defStyle, 0);
        minTextSize = a.getDimension(0, 10.0f);
        a.recycle();
        maxTextSize = getTextSize();
    }


    public final void resizeText(int viewWidth, String text) {
        // Before layout, getWidth() is 0. Any call that arrives before the view is measured
        // therefore returns here, before textPaint or maxTextSize are used.
        if (viewWidth <= 0 || text == null || text.length() == 0) {
            return;
        }
        int width = (viewWidth - getPaddingLeft()) - getPaddingRight();
        Paint paint = this.textPaint;
        // Copying the view's own paint makes measurement use the same typeface and flags as
        // drawing. Only the size is then changed.
        paint.set(getPaint());
        float finalTextSize = this.maxTextSize;
        paint.setTextSize(finalTextSize);
        float measureText = paint.measureText(text);
        float availableWidth = width;
        if (measureText <= availableWidth) {
            // Pixels, which matches the pixel values read from getTextSize.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, finalTextSize); //no need to shrink
            return;
        }
        // binary search for the largest size that fits the available width
        float lowerSize = this.minTextSize;
        while (finalTextSize - lowerSize > 0.5f) {
            float middleSize = (finalTextSize + lowerSize) / 2.0f;
            paint.setTextSize(middleSize);
            if (paint.measureText(text) >= availableWidth) {
                finalTextSize = middleSize;
            } else {
                lowerSize = middleSize;
            }
        }
        // lowerSize is only ever raised to a size that measured narrower than the width, so it is
        // the fitting bound. If nothing fits, it stays at minTextSize.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, lowerSize);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A change of height alone cannot change whether the text fits the width, so only width
        // changes trigger a resize.
        if(w == oldw) return;
        resizeText(w, getText().toString());
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {
        String str = charSequence.toString();
        resizeText(getWidth(), str);
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

}
