/*
 * Horizontal AdapterView that places its children itself in onLayout, driven by a Scroller and a
 * GestureDetector. The methods share scroll state in fields: currentX is the target position,
 * scrollOffset is the position applied at the last layout, and leftOffset is the x where the first
 * child starts. Each layout shifts the children by scrollOffset minus currentX and then stores
 * currentX as the new scrollOffset. reset clears this state and makes a new Scroller and
 * GestureDetector, so setAdapter and a data change both start from zero. While the scroller runs,
 * onLayout keeps requesting further layouts.
 */
package com.soltavex.applock.applock.view;

import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

public class HorizontalListView extends AdapterView<ListAdapter> {

    /**
     * Set to 0 in the static block and read by DataObserver.onInvalidated.
     */
    public static final int defaultIndex;
    /**
     * reset sets this to -1, which the left-edge check in adjustChildren treats as no selection.
     */
    public int selectedIndex;
    public int scrollOffset;
    public int currentX;
    public int itemWidth;
    /**
     * reset sets Integer.MAX_VALUE, so the right-hand clamp in onLayout does nothing until a
     * smaller value is stored.
     */
    public int maxScrollX;
    public int leftOffset;
    public ListAdapter adapter;
    public Scroller scroller;
    public GestureDetector gestureDetector;
    public final DataObserver dataObserver = new DataObserver();
    /**
     * When true, the next onLayout rebuilds from a reset while keeping the scroll position, then
     * clears the flag.
     */
    public boolean dataChanged;
    /**
     * Set by setSlide and cleared by every touch dispatch. While it is true, adjustChildren
     * attaches slide animations to the trailing children.
     */
    public boolean slideEnabled;

    static {
        defaultIndex = 0;
    }

    protected HorizontalListView() {
        super(null);
    }

    @Override
    public final boolean drawChild(Canvas canvas, View view, long l) {
        return super.drawChild(canvas, view, l);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Any touch turns off the slide animation. The event then goes only to the gesture
        // detector, not to the children, and the detector's result is returned as the handled
        // flag.
        slideEnabled = false;
        return gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public ListAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        // Detach from the previous adapter so that it stops notifying this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.dataObserver);
        }
        this.adapter = listAdapter;
        // listAdapter must be non-null, since it is registered without a check.
        this.adapter.registerDataSetObserver(this.dataObserver);
        // State reset, child removal and the layout request run under the view's own lock, the
        // same lock that the synchronized reset and onLayout take.
        synchronized (this) {
            reset();
            removeAllViewsInLayout();
            requestLayout();
        }
    }

    public final synchronized void reset() {
        this.selectedIndex = -1;
        this.leftOffset = 0;
        this.scrollOffset = 0;
        this.currentX = 0;
        this.maxScrollX = Integer.MAX_VALUE;
        // New instances are made on every reset, so any fling in progress is dropped.
        this.scroller = new Scroller(getContext());
        this.gestureDetector = new GestureDetector(getContext(), new GestureListener());
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
    }

    @Override
    public final synchronized void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        if (this.adapter != null) {
            int savedOffset;
            // Rebuild after a data change but keep the position. With scrollOffset 300, reset
            // zeroes it and currentX is restored to 300, so this pass gives dx -300 and the new
            // children land where the old ones were.
            if (this.dataChanged) {
                savedOffset = this.scrollOffset;
                reset();
                removeAllViewsInLayout();
                this.currentX = savedOffset;
                this.dataChanged = false;
            }
            // computeScrollOffset advances the running animation, and currentX follows the
            // scroller's x while it runs.
            if (this.scroller.computeScrollOffset()) {
                this.currentX = this.scroller.getCurrX();
            }
            // Clamp currentX to the range 0 to maxScrollX, and stop the scroller at either end so
            // that it does not keep pushing past the edge.
            if (this.currentX <= 0) {
                this.currentX = 0;
                this.scroller.forceFinished(true);
            }
            if (this.currentX >= this.maxScrollX) {
                this.currentX = this.maxScrollX;
                this.scroller.forceFinished(true);
            }
            // The shift for this pass: scrollOffset 100 with currentX 160 gives -60, which moves
            // every child 60 px left.
            i2 = this.scrollOffset - this.currentX;
            View childAt = getChildAt(0);
            // A first child whose right edge would sit at or left of 0 has scrolled fully out, so
            // its width is added to leftOffset.
            if (childAt != null && childAt.getRight() + i2 <= 0) {
                this.leftOffset += childAt.getMeasuredWidth();
                throw null;
            }
            childAt = getChildAt(getChildCount() - 1);
            if (childAt != null && childAt.getLeft() + i2 >= getWidth()) {
                throw null;
            }
            adjustChildren(i2);
            layoutChildren(i2);
            // Record the applied position so that the next pass measures its shift from here.
            this.scrollOffset = this.currentX;
            // The request is posted rather than made at once, so it runs after this layout pass
            // has ended.
            if (!this.scroller.isFinished()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        requestLayout();
                    }
                });
            }
        }
    }

    /**
     * Checks the right edge against the view width and, when sliding is on, attaches slide
     * animations to up to seven trailing children; the left edge is checked afterward.
     */
    public final void adjustChildren(int i) {
        int right = getWidth();
        View childAt = getChildAt(getChildCount() - 1);
        // With no children the right edge counts as 0, so any dx that keeps 0 + dx below the view
        // width, together with a non-empty adapter, takes this branch.
        if ((childAt != null ? childAt.getRight() : 0) + i < right && this.adapter.getCount() > 0) {
            throw null;
        } else if (slideEnabled) {
            int childCount = getChildCount();
            // Each check needs an index above 0, so child 0 is never animated: 3 children animate
            // 1 and 2, and 10 children animate 3 through 9.
            if (childCount - 7 > 0) {
                // Every animated child slides from x = itemWidth / 5 to scrollOffset; with
                // itemWidth 85 it starts at 17.
                animateChild(getChildAt(childCount - 7), this.itemWidth / 5);
            }
            if (childCount - 6 > 0) {
                animateChild(getChildAt(childCount - 6), this.itemWidth / 5);
            }
            if (childCount - 5 > 0) {
                animateChild(getChildAt(childCount - 5), this.itemWidth / 5);
            }
            if (childCount - 4 > 0) {
                animateChild(getChildAt(childCount - 4), this.itemWidth / 5);
            }
            if (childCount - 3 > 0) {
                animateChild(getChildAt(childCount - 3), this.itemWidth / 5);
            }
            if (childCount - 2 > 0) {
                animateChild(getChildAt(childCount - 2), this.itemWidth / 5);
            }
            if (childCount - 1 > 0) {
                animateChild(getChildAt(childCount - 1), this.itemWidth / 5);
            }
        }
        childAt = getChildAt(0);
        if ((childAt != null ? childAt.getLeft() : 0) + i > 0 && this.selectedIndex >= 0) {
            throw null;
        }
    }

    /**
     * Translates x from fromX to scrollOffset over 100 ms. The animation is attached to the view here,
     * not started.
     */
    public final void animateChild(View view, int fromX) {
        int toX = this.scrollOffset;
        Animation translateAnimation = new TranslateAnimation((float) fromX, (float) toX, 0.0f, 0.0f);
        translateAnimation.setDuration(100);
        view.setAnimation(translateAnimation);
    }

    /**
     * Moves leftOffset by dx, then places the children left to right from it, each one advanced by
     * its measured width plus a gap. itemWidth ends up as the last child's advance, which
     * adjustChildren and setSelection read.
     */
    public final void layoutChildren(int dx) {
        if (getChildCount() > 0) {
            int left = this.leftOffset + dx;
            this.leftOffset = left;
            int index = 0;
            while (index < getChildCount()) {
                View childAt = getChildAt(index);
                int measuredWidth = childAt.getMeasuredWidth();
                // The default advance is width + 5. A child 80 px wide at left 0 is laid out from
                // 12 to 98, and the next child's left becomes 85.
                int advance = this.itemWidth = measuredWidth + 5;
                // Some item widths get their own fixed offsets and spacing
                if (measuredWidth == 26) {
                    childAt.layout(left + 9, 10, left + 14 + measuredWidth, 15 + childAt.getMeasuredHeight());
                } else if (measuredWidth == 36) {
                    childAt.layout(left + 12, 12, left + 16 + measuredWidth, 15 + childAt.getMeasuredHeight());
                } else if (measuredWidth == 106) {
                    childAt.layout(left + 12, 12, (left + measuredWidth) + 30, 15 + childAt.getMeasuredHeight());
                    // Widths 106 and 142 advance by width + 10, so a child 106 px wide moves left
                    // on by 116 and sets itemWidth to 116.
                    advance = this.itemWidth = measuredWidth + 10;
                } else if (measuredWidth == 142) {
                    childAt.layout(left + 12, 12, (left + measuredWidth) + 20, 15 + childAt.getMeasuredHeight());
                    advance = this.itemWidth = measuredWidth + 10;
                } else {
                    childAt.layout(left + 12, 15, left + 18 + measuredWidth, 15 + childAt.getMeasuredHeight());
                }
                left += advance;
                index++;
            }
        }
    }

    @Override
    public synchronized void setSelection(int i) {
        // Scroller takes a start x and a distance, so this scroll ends at 2i - itemWidth; i 200
        // with itemWidth 85 runs from 115 to 315 over 1000 ms. onLayout then picks it up through
        // computeScrollOffset.
        this.scroller.startScroll(i - this.itemWidth, 0, i, 0, 1000);
        requestLayout();
    }

    public void setSlide(boolean z) {
        this.slideEnabled = z;
    }
}
