/*
 * Implements a pull-to-refresh header that PtrFrameLayout drives through the PtrUIHandler
 * callbacks. onUIRefreshPrepare shows the arrow and label. onUIPositionChange flips the arrow and
 * switches the label each time the pull crosses the frame's refresh offset. onUIRefreshBegin swaps
 * the arrow for a spinning refresh icon, and onUIRefreshComplete stops that spin. onUIReset hides
 * everything again. The three animator fields are shared between these callbacks so a later
 * callback can cancel the spin started by an earlier one.
 */
package com.belvalin.android.library.uikit.ptr;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.android.library.uikit.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrBasicHeader extends FrameLayout implements PtrUIHandler {

    private ImageView refreshIcon;
    private ImageView indicatorIcon;
    private TextView labelText;

    private ObjectAnimator flipUpAnimator;
    private ObjectAnimator flipDownAnimator;
    private ObjectAnimator refreshAnimator;

    public PtrBasicHeader(Context context) {
        this(context, null);
    }

    public PtrBasicHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrBasicHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With a non-null root, inflate attaches the layout's children to this header and returns
        // the header itself, so the lookups below search those children.
        View root = LayoutInflater.from(context).inflate(R.layout.ptr_basic_header, this);
        refreshIcon = root.findViewById(R.id.iv_refresh);
        indicatorIcon = root.findViewById(R.id.iv_indicator);
        labelText = root.findViewById(R.id.tv_label);
        // Called once here so the header starts fully hidden; refreshAnimator is still null at
        // this point, so the cancel step is skipped.
        resetViews();
    }

    private void resetViews() {
        if (refreshAnimator != null) {
            if (refreshAnimator.isStarted() && refreshAnimator.isRunning()) {
                refreshAnimator.cancel();
            }
        }
        refreshIcon.setVisibility(INVISIBLE);
        indicatorIcon.setVisibility(INVISIBLE);
        // Rotation goes back to 0 so the next flip-up, which animates from 0 to 180, starts from
        // the arrow's resting angle.
        indicatorIcon.setRotation(0);
        labelText.setVisibility(INVISIBLE);
        labelText.setText("\u4e0b\u62c9\u5237\u65b0");
    }

    private ObjectAnimator createFlipUpAnimator() {
        // A fresh animator is built on each crossing; it turns the arrow half a turn at constant
        // speed in 150 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(indicatorIcon, "rotation", 0, 180f);
        objectAnimator.setDuration(150L);
        objectAnimator.setInterpolator(new LinearInterpolator());
        return objectAnimator;
    }

    private ObjectAnimator createFlipDownAnimator() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(indicatorIcon, "rotation", 180f, 0f);
        objectAnimator.setDuration(150L);
        objectAnimator.setInterpolator(new LinearInterpolator());
        return objectAnimator;
    }

    private ObjectAnimator createRotateAnimator() {
        // Repeats without end at 600 ms per full turn; RESTART jumps from 360 back to 0, which
        // looks the same on screen, so the spin appears continuous until it is cancelled.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(refreshIcon, "rotation", 0, 360f);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.setDuration(600L);
        objectAnimator.setInterpolator(new LinearInterpolator());
        return objectAnimator;
    }

    // 下拉位置变化，越过刷新位置时翻转指示箭头
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // A crossing is detected by comparing the previous and current positions with the
        // threshold: with offsetToRefresh 100, going from 95 to 105 takes the second branch, and
        // going from 100 to 99 takes the first.
        final int offsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
            // under touch and moved back below the refresh position
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE && this.indicatorIcon != null) {
                flipDownAnimator = createFlipDownAnimator();
                flipDownAnimator.start();
                labelText.setText("\u4e0b\u62c9\u5237\u65b0");
            }
        } else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh) {
            // under touch and passed the refresh position
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE && this.indicatorIcon != null) {
                flipUpAnimator = createFlipUpAnimator();
                flipUpAnimator.start();
                labelText.setText("\u91ca\u653e\u5237\u65b0");
            }
        }
    }

    // 复位
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetViews();
    }

    // 开始下拉，显示指示箭头
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // The refresh icon stays hidden here; it only appears once the refresh actually begins.
        indicatorIcon.setVisibility(VISIBLE);
        labelText.setVisibility(VISIBLE);
        labelText.setText("\u4e0b\u62c9\u5237\u65b0");
    }

    /**
     * Refresh begins: the arrow is swapped for the refresh icon, which spins until onUIRefreshComplete is called.
     */
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        indicatorIcon.setVisibility(INVISIBLE);
        refreshIcon.setVisibility(VISIBLE);
        labelText.setText("\u6570\u636e\u52a0\u8f7d\u4e2d...");
        // The new animator is kept in the field so that onUIRefreshComplete and resetViews can
        // cancel it.
        refreshAnimator = createRotateAnimator();
        refreshAnimator.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        indicatorIcon.setVisibility(INVISIBLE);
        if (refreshAnimator != null) {
            // Cancelling stops the spin at its current angle; the refresh icon stays visible until
            // onUIReset hides it.
            refreshAnimator.cancel();
        }
        labelText.setText("\u5237\u65b0\u5b8c\u6210");
    }

}
