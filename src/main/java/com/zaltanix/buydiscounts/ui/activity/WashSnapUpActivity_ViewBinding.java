/*
 * Binds WashSnapUpActivity's header, list and refresh-layout fields to views by ID, and sends
 * clicks on the back image to onViewClicked; unbind clears all of them again. Every lookup is
 * required, so a missing ID or a view of the wrong type throws during binding, and the error names
 * the field.
 */
package com.zaltanix.buydiscounts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.presenter.refresh.SuperEasyRefreshLayout;

public class WashSnapUpActivity_ViewBinding implements Unbinder {
    private WashSnapUpActivity target;

    private View finishFileHeadView;

    @UiThread
    public WashSnapUpActivity_ViewBinding(WashSnapUpActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WashSnapUpActivity_ViewBinding(final WashSnapUpActivity target, View source) {
        this.target = target;

        View view;
        target.shopListBar = Utils.findRequiredViewAsType(source, R.id.shop_list_bar, "field 'shopListBar'", TextView.class);
        // The back image is both a field and a click target. It is found once, cast for the field
        // and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.finish_file_head, "field 'finishFileHead' and method 'onViewClicked'");
        target.finishFileHead = Utils.castView(view, R.id.finish_file_head, "field 'finishFileHead'", ImageView.class);
        finishFileHeadView = view;
        // Debounced: a click that comes right after another, before the main thread has re-enabled
        // clicks, is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.fileHeadTitle = Utils.findRequiredViewAsType(source, R.id.file_head_title, "field 'fileHeadTitle'", TextView.class);
        target.fileCoOption = Utils.findRequiredViewAsType(source, R.id.file_co_option, "field 'fileCoOption'", TextView.class);
        target.shopListRecycler = Utils.findRequiredViewAsType(source, R.id.shop_list_recycler, "field 'shopListRecycler'", RecyclerView.class);
        target.shopListSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.shop_list_swipe_refresh, "field 'shopListSwipeRefresh'", SuperEasyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WashSnapUpActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopListBar = null;
        target.finishFileHead = null;
        target.fileHeadTitle = null;
        target.fileCoOption = null;
        target.shopListRecycler = null;
        target.shopListSwipeRefresh = null;

        // Detaching the listener drops the view's reference to the activity, which the click
        // callback holds.
        finishFileHeadView.setOnClickListener(null);
        finishFileHeadView = null;
    }
}
