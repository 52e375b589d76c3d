/*
 * Button that slides down out of place to hide and slides back to show, driven by the first
 * visible row of an attached ListView. toggle keeps a visible flag, so repeated calls in the same
 * direction do nothing unless forced.
 */
package com.soltavex.applock.view.fabbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.view.ViewGroup;

/**
 * A floating button that slides away while its list scrolls down and comes back when it scrolls
 * up.
 */
public class FloatingActionButton1 extends Button {
    private boolean visible = true;

    public FloatingActionButton1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToListView(ListView listView) {
        // A ListView keeps a single scroll listener, so this replaces any listener set before.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastFirstItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem != lastFirstItem) {
                    // lastFirstItem starts at 0; for example, the first row going from 4 to 6
                    // hides the button, and going back from 6 to 5 shows it.
                    toggle(firstVisibleItem < lastFirstItem, true, false);
                    lastFirstItem = firstVisibleItem;
                }
            }
        });
    }

    /**
     * Shows or hides the button; force applies it even when the button is already that way.
     */
    public void toggle(boolean visible, boolean animate, boolean force) {
        if (this.visible == visible && !force) {
            return;
        }
        this.visible = visible;
        // Hidden means shifted down by its height plus bottom margin, for example 56 + 16 = 72 px;
        // before layout, getHeight is 0.
        float translationY = visible ? 0 : getHeight() + getBottomOffset();
        if (animate) {
            // The flag is already updated, so a repeat call during this 200 ms animation is
            // skipped.
            animate().translationY(translationY).setDuration(200);
        } else {
            setTranslationY(translationY);
        }
    }

    private int getBottomOffset() {
        return getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin : 0;
    }
}
