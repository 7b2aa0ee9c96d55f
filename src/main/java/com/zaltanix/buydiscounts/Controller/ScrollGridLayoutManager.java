/*
 * Grid layout manager whose vertical scrolling stays off until setScrollEnabled(true) is called
 * and whose default child params fill the parent in both directions.
 */
package com.zaltanix.buydiscounts.Controller;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ScrollGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled = false;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
    }


    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both the flag and the grid's own orientation check must allow it; with the flag false
        // the RecyclerView does not scroll vertically.
        return scrollEnabled && super.canScrollVertically();
    }
}
