package com.zaltanix.buydiscounts.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滚动时让顶部栏渐变为不透明：滚过 transHeight 像素时透明度到 255，并把透明度和滚动位置告诉监听者
 */
public class TranslucentScrollView extends ScrollView {
    private TranslucentListener listener;
    private View transView;
    private View pullZoomView;
    private int transColor = Color.WHITE;

    public interface TranslucentListener {
        default void onTranslucentChanged(int curAlpha) {
        }

        default void onScrollChanged(int scrollY) {
        }
    }

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTranslucentChangedListener(TranslucentListener listener) {
        this.listener = listener;
    }

    public void setTransView(View transView) {
        this.transView = transView;
        transView.setBackgroundColor(Color.argb(0, Color.red(transColor), Color.green(transColor), Color.blue(transColor)));
    }

    public void setTransColor(int transColor) {
        this.transColor = transColor;
    }

    public void setPullZoomView(View pullZoomView) {
        this.pullZoomView = pullZoomView;
    }

    /** The scroll distance over which the bar turns opaque: the zoom view's height, else 300dp. */
    private int transHeight() {
        return pullZoomView != null && pullZoomView.getHeight() > 0 ? pullZoomView.getHeight()
                : (int) (300 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int alpha = Math.min(255, Math.max(0, t * 255 / transHeight()));
        if (transView != null) {
            transView.setBackgroundColor(Color.argb(alpha, Color.red(transColor), Color.green(transColor), Color.blue(transColor)));
        }
        if (listener != null) {
            listener.onTranslucentChanged(alpha);
            listener.onScrollChanged(t);
        }
    }
}
