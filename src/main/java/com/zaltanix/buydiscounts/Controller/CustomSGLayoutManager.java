/*
 * Linear layout manager whose vertical scrolling is scaled by a settable factor and whose smooth
 * scroll brings the target item to the middle of the list. smoothScrollToPosition hands a
 * CenterSmoothScroller to startSmoothScroll; that inner scroller asks the outer manager for the
 * scroll direction and computes its own centring offset and speed.
 */
package com.zaltanix.buydiscounts.Controller;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class CustomSGLayoutManager extends LinearLayoutManager {

    private double speedFactor = 1;

    public CustomSGLayoutManager(Context context) {
        super(context);
    }

    public CustomSGLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomSGLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int scrollVerticallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy((int) (speedFactor * dx), recycler, state);
        // When the whole scaled distance was consumed the original dx is reported, so the caller
        // sees its request fully handled; factor 0.5 and dx 100 asks for 50, and 50 scrolled
        // returns 100, while 30 scrolled at an edge returns 30.
        if (scrolled == (int) (speedFactor * dx)) {
            return dx;
        }
        return scrolled;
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
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class CenterSmoothScroller extends LinearSmoothScroller {

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Offset that puts the view's centre on the box's centre; box 0..1000 and view
            // 1200..1400 give 500 - 1300 = -800.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel, so 1000 px of travel takes about 100 ms.
            return 0.1f;
        }

        @Override
        @Nullable
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return CustomSGLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // This value is passed to calculateDtToFit, whose override above does not read it.
            return SNAP_TO_START;
        }

        CenterSmoothScroller(Context context) {
            super(context);
        }
    }

}
