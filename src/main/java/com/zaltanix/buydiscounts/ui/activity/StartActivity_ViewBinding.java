/*
 * Connects StartActivity's view fields to their views by ID, and routes clicks on the
 * onclick_frame view to onViewClicked; unbind reverses both. Every lookup is required, so if the
 * layout lacks one of these IDs or holds a view of another type, binding throws an exception
 * naming the field.
 */
package com.zaltanix.buydiscounts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.ui.view.ShapeTextView;

public class StartActivity_ViewBinding implements Unbinder {
    private StartActivity target;

    private View onclickFrameView;

    @UiThread
    public StartActivity_ViewBinding(StartActivity target) {
        // Searches the activity's whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartActivity_ViewBinding(final StartActivity target, View source) {
        this.target = target;

        View view;
        target.imgSplash = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imgSplash'", ImageView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.tvAdFlag = Utils.findRequiredViewAsType(source, R.id.tv_ad_flag, "field 'tvAdFlag'", TextView.class);
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
        target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
        target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", ShapeTextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.onclick_frame, "field 'onclickFrame' and method 'onViewClicked'");
        target.onclickFrame = Utils.castView(view, R.id.onclick_frame, "field 'onclickFrame'", FrameLayout.class);
        // Kept so unbind can remove the click listener later.
        onclickFrameView = view;
        // The debouncing listener ignores a click that follows another one before the main thread
        // has re-enabled clicks. This guard works beside splashClickable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StartActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgSplash = null;
        target.container = null;
        target.tvAdFlag = null;
        target.tvVersionName = null;
        target.llVersion = null;
        target.tvSkip = null;
        target.contentView = null;
        target.onclickFrame = null;

        // Removing the listener drops the view's reference to the activity, which the click
        // callback captures.
        onclickFrameView.setOnClickListener(null);
        onclickFrameView = null;
    }
}
