/*
 * Shows the load-more footer with its text label and holds itself at a fixed height of 50 dp. The
 * refresh layout reads footHeight to decide how far content slides when loading more.
 */
package com.zaltanix.buydiscounts.presenter.refresh;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltanix.buydiscounts.R;

/**
 * 下拉刷新底部加载视图
 */
public class RefreshFootView extends LinearLayout {
    public int footHeight;
    public TextView textView;

    /**
     * The constructor is package-private, so instances are created from within this package.
     */
    RefreshFootView(Context context) {
        super(context);
        View rootView = View.inflate(getContext(), R.layout.view_super_easy_refresh_foot, null);
        textView = rootView.findViewById(R.id.super_easy_refresh_text_view);
        addView(rootView);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts 50 dp to pixels. For example, density 2.0 gives 100 px, and the int cast drops
        // any fraction.
        footHeight = (int) (50 * metrics.density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent, but the EXACTLY spec fixes the height to footHeight whatever
        // the parent requested.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                footHeight, MeasureSpec.EXACTLY));
    }
}
