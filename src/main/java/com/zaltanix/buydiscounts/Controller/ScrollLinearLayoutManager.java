/*
 * Linear layout manager combining an on/off switch for vertical scrolling, a scroll-distance
 * multiplier, match-parent default child params and a layout pass that catches
 * IndexOutOfBoundsException. canScrollVertically gates scrolling, and scrollVerticallyBy scales
 * what does get through.
 */
package com.zaltanix.buydiscounts.Controller;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ScrollLinearLayoutManager extends LinearLayoutManager{
    private boolean scrollEnabled = false;
    /**
     * Holds the Java default 0.0 until setSpeedFactor is called.
     */
    private double speedFactor;
    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public int scrollVerticallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy((int) (speedFactor * dx), recycler, state);
        // Reports dx when the scaled amount was scrolled in full, otherwise the amount actually
        // scrolled.
        if (scrolled == (int) (speedFactor * dx)) {
            return dx;
        }
        return scrolled;
    }
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
    }

    /**
     * Multiplies each requested scroll distance.
     *
     * @param speedFactor the factor applied to the scroll distance
     */
    public void setSpeedFactor(double speedFactor) {
        this.speedFactor = speedFactor;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException from the base layout pass is printed and the pass ends
        // without rethrowing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }


    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling needs both scrollEnabled and the base check; scrollEnabled starts
        // false.
        return scrollEnabled && super.canScrollVertically();
    }
}
