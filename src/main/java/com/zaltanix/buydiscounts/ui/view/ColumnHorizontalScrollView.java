package com.zaltanix.buydiscounts.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 栏目标签的横向滚动条；给出阴影视图时，只在还能向那一边滚动时显示
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
    private View content;
    private ImageView leftShade;
    private ImageView rightShade;
    private int screenWidth;

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, int screenWidth, View content, ImageView leftShade, ImageView rightShade,
                     View leftEdge, View rightEdge) {
        this.screenWidth = screenWidth;
        this.content = content;
        this.leftShade = leftShade;
        this.rightShade = rightShade;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (leftShade != null) {
            leftShade.setVisibility(l > 0 ? VISIBLE : GONE);
        }
        if (rightShade != null && content != null) {
            rightShade.setVisibility(content.getMeasuredWidth() - screenWidth > l ? VISIBLE : GONE);
        }
    }
}
