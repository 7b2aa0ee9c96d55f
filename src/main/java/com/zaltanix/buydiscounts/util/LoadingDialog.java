/*
 * Shows a modal popup while data loads, with a hint text and an image that plays an animation. The
 * constructor inflates the layout and loads the animation once. Each show method sets the cancel
 * behaviour and the text, starts the animation and then shows the dialog. Both cancel and dismiss
 * stop the animation again, so it does not keep running on a hidden view.
 */
package com.zaltanix.buydiscounts.util;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltanix.buydiscounts.R;

/**
 * 加载数据弹窗
 */

public class LoadingDialog extends Dialog {
    private ImageView loadingImage;
    private TextView hintText;
    private Animation loadingAnimation;
    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogTheme);
        setContentView(R.layout.dialog_loading);
        // The views are looked up after setContentView, because findViewById finds nothing before
        // a layout is set.
        loadingImage = findViewById(R.id.iv_loading);
        hintText = findViewById(R.id.tv_hint);
        loadingAnimation= AnimationUtils.loadAnimation(context, R.anim.loading_dialog);
    }

    public void showWithMessageRes(@StringRes int hintResId, boolean cancelable, boolean canceledOnTouchOutside) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // The id is resolved through the context's resources, and an id that does not exist throws
        // when the dialog is shown.
        hintText.setText(hintResId);
        loadingImage.startAnimation(loadingAnimation);
        show();
    }

    public void showWithMessage(String message, boolean cancelable, boolean canceledOnTouchOutside) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        hintText.setText(message);
        loadingImage.startAnimation(loadingAnimation);
        show();
    }

    @Override
    public void cancel() {
        super.cancel();
        // Cancelling the Animation object and clearing it from the view both reset it, so the next
        // show call restarts it from the beginning.
        loadingAnimation.cancel();
        loadingImage.clearAnimation();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        loadingAnimation.cancel();
        loadingImage.clearAnimation();
    }
}
