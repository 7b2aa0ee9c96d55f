/*
 * Connects the ShoppingMallFragment layout's views to the fragment's @BindView fields and sends
 * taps on the category selector, search box and scan button to onViewClicked(View). Each lookup is
 * required, so a missing id or a view of the wrong type stops the constructor with an exception.
 * The three clickable views are also kept here so unbind can remove their debouncing listeners
 * after it has nulled the fragment's fields. unbind throws if it is called a second time.
 */
package com.zaltanix.buydiscounts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.ui.view.ColumnHorizontalScrollView;

public class ShoppingMallFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ShoppingMallFragment target;

  /**
   * Own references to the clickable views, needed because unbind nulls the matching fragment
   * fields before it detaches the listeners.
   */
  private View viewColumnSelect;

  private View viewPseudoScanCode;

  private View viewViewSearch;

  @UiThread
  public ShoppingMallFragment_ViewBinding(final ShoppingMallFragment target, View source) {
    this.target = target;

    View view;
    target.mColumnHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.column, "field 'mColumnHorizontalScrollView'", ColumnHorizontalScrollView.class);
    target.viewpagerColumn = Utils.findRequiredViewAsType(source, R.id.viewpager_column, "field 'viewpagerColumn'", ViewPager.class);
    target.mRadioGroup_content = Utils.findRequiredViewAsType(source, R.id.mRadioGroup_content, "field 'mRadioGroup_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.column_select, "field 'columnSelect' and method 'onViewClicked'");
    target.columnSelect = Utils.castView(view, R.id.column_select, "field 'columnSelect'", ImageView.class);
    viewColumnSelect = view;
    // Each listener passes the tapped view, so onViewClicked can choose its branch by the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", TextView.class);
    target.ivSearchFlag = Utils.findRequiredViewAsType(source, R.id.iv_search_flag, "field 'ivSearchFlag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_search, "field 'viewSearch' and method 'onViewClicked'");
    target.viewSearch = Utils.castView(view, R.id.view_search, "field 'viewSearch'", RelativeLayout.class);
    viewViewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.seekLin = Utils.findRequiredViewAsType(source, R.id.seek_lin, "field 'seekLin'", LinearLayout.class);
    // translucence is looked up as a plain View, so no type cast check is made for it.
    target.translucence = Utils.findRequiredView(source, R.id.translucence, "field 'translucence'");
    target.keyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'keyword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pseudo_scan_code, "field 'pseudoScanCodebtn' and method 'onViewClicked'");
    target.pseudoScanCodebtn = Utils.castView(view, R.id.pseudo_scan_code, "field 'pseudoScanCodebtn'", ImageView.class);
    viewPseudoScanCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes a second unbind throw instead of touching views that were
    // already released.
    this.target = null;

    target.mColumnHorizontalScrollView = null;
    target.viewpagerColumn = null;
    target.mRadioGroup_content = null;
    target.columnSelect = null;
    target.statusBar = null;
    target.ivSearchFlag = null;
    target.viewSearch = null;
    target.seekLin = null;
    target.translucence = null;
    target.keyword = null;
    target.pseudoScanCodebtn = null;

    viewColumnSelect.setOnClickListener(null);
    viewColumnSelect = null;
    viewPseudoScanCode.setOnClickListener(null);
    viewPseudoScanCode = null;
    viewViewSearch.setOnClickListener(null);
    viewViewSearch = null;
  }
}
