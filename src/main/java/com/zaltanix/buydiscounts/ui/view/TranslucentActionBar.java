package com.zaltanix.buydiscounts.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可透明的顶部栏：状态栏占位、左侧图标与文字、标题、右侧图标与文字。透明时标题隐藏。
 */
public class TranslucentActionBar extends LinearLayout {
    private final View statusBar;
    private final TextView titleView;
    private final ImageView leftIcon;
    private final TextView leftText;
    private final ImageView rightIcon;
    private final TextView rightText;

    public TranslucentActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        statusBar = new View(context);
        addView(statusBar, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        leftIcon = new ImageView(context);
        leftText = new TextView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        rightText = new TextView(context);
        rightIcon = new ImageView(context);
        bar.addView(leftIcon, new LayoutParams(height, height));
        bar.addView(leftText);
        bar.addView(titleView, new LayoutParams(0, height, 1));
        bar.addView(rightText);
        bar.addView(rightIcon, new LayoutParams(height, height));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public void setData(String title, int leftIconRes, String leftLabel, int rightIconRes, String rightLabel,
                        OnClickListener listener) {
        titleView.setText(title);
        show(leftIcon, leftIconRes, listener);
        show(rightIcon, rightIconRes, listener);
        leftText.setText(leftLabel);
        rightText.setText(rightLabel);
    }

    private static void show(ImageView icon, int res, OnClickListener listener) {
        icon.setVisibility(res == 0 ? GONE : VISIBLE);
        if (res != 0) {
            icon.setImageResource(res);
            icon.setOnClickListener(listener);
        }
    }

    public void init() {
        setTranslucentState(true, false);
    }

    public void setNeedTranslucent() {
        setTranslucentState(true, false);
    }

    public void setStatusBarHeight(int height) {
        statusBar.getLayoutParams().height = height;
        statusBar.requestLayout();
    }

    /** Translucent shows only the bar's own background (set by TranslucentScrollView); opaque adds the title. */
    public void setTranslucentState(boolean translucent, boolean opaque) {
        titleView.setVisibility(translucent && !opaque ? INVISIBLE : VISIBLE);
    }
}
