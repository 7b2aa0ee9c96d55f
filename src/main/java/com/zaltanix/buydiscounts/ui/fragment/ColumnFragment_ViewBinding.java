/*
 * Connects ColumnFragment's list, refresh layout and back-to-top button to their layout views and
 * forwards taps on that button to onViewClicked. unbind sets the three fields to null and detaches
 * the listener, and throws if called a second time.
 */
package com.zaltanix.buydiscounts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.presenter.refresh.SuperEasyRefreshLayout;

public class ColumnFragment_ViewBinding implements Unbinder {
  private ColumnFragment target;

  /**
   * Kept only so unbind can remove the stick_commodity click listener.
   */
  private View view2131296752;

  @UiThread
  public ColumnFragment_ViewBinding(final ColumnFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerLayoutList = Utils.findRequiredViewAsType(source, R.id.recycler_layout_list, "field 'recyclerLayoutList'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SuperEasyRefreshLayout.class);
    // A missing id fails here with an error naming the field and method given in the quoted text.
    view = Utils.findRequiredView(source, R.id.stick_commodity, "field 'stickCommodity' and method 'onViewClicked'");
    target.stickCommodity = Utils.castView(view, R.id.stick_commodity, "field 'stickCommodity'", ImageView.class);
    view2131296752 = view;
    // The debouncing listener ignores a repeat tap until the earlier one has been re-armed on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerLayoutList = null;
    target.swipeRefresh = null;
    target.stickCommodity = null;

    view2131296752.setOnClickListener(null);
    view2131296752 = null;
  }
}
