/*
 * Binds GenreFragment's views by looking each id up under the given root and assigning it to the
 * matching field. Utils throws if a required view is missing or has a different type. The search
 * row also gets a click listener that forwards to target.onViewClicked. unbind reverses all of
 * this: it clears the target first, then nulls every field and detaches the listener, so a second
 * call throws IllegalStateException.
 */
package com.zaltanix.buydiscounts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.ui.view.CustomRecyclerView;

public class GenreFragment_ViewBinding implements Unbinder {
  private GenreFragment target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View clickView;

  @UiThread
  public GenreFragment_ViewBinding(final GenreFragment target, View source) {
    this.target = target;

      target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'",
        TextView.class);
      target.ivSearchFlag = Utils.findRequiredViewAsType(source, R.id.iv_search_flag, "field 'ivSearchFlag'",
        ImageView.class);
    clickView = Utils.findRequiredView(source, R.id.view_search, "field 'viewSearch' and method 'onViewClicked'");
      target.viewSearch = Utils.castView(clickView, R.id.view_search, "field 'viewSearch'",
        RelativeLayout.class);
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked();
      }
    });
      target.seekLin = Utils.findRequiredViewAsType(source, R.id.seek_lin, "field 'seekLin'",
        LinearLayout.class);
      target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'",
        RecyclerView.class);
      target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'",
        CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenreFragment target = this.target;
    // Target is cleared before the fields, so calling unbind twice fails here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.statusBar = null;
      target.ivSearchFlag = null;
      target.viewSearch = null;
      target.seekLin = null;
      target.rvLeft = null;
      target.rvRight = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
