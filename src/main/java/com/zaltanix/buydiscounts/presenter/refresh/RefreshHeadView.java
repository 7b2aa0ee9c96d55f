/*
 * Shows the pull-down header with a text label and holds itself at a fixed 40 dp height. The
 * refresh layout changes the label through setRefreshText. It calls reset when a refresh ends and
 * startRefreshing when one begins; both have empty bodies.
 */
package com.zaltanix.buydiscounts.presenter.refresh;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltanix.buydiscounts.R;

/**
 * 下拉刷新顶部视图
 */
public class RefreshHeadView extends LinearLayout {
    public int headHeight;
    public TextView textView;

    RefreshHeadView(Context context) {
        super(context);
        View rootView = View.inflate(getContext(), R.layout.view_super_easy_refresh_head, null);
        textView = rootView.findViewById(R.id.super_easy_refresh_text_view);
        addView(rootView);
        // Runs before headHeight is set, which is harmless because reset has an empty body.
        reset();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts 40 dp to pixels. For example, density 3.0 gives 120 px, and the layout's
        // trigger distance is 1.5 times this value.
        headHeight = (int) (40 * metrics.density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                headHeight, MeasureSpec.EXACTLY));
    }

    public void setRefreshText(String lebel) {
        textView.setText(lebel);
    }

    /**
     * Empty hook, called by the layout when refreshing stops and whenever the layout itself
     * resets.
     */
    public void reset() {

    }

    /**
     * Empty hook, called by the layout just after it sets the "refreshing" label.
     */
    public void startRefreshing() {

    }

}
