/*
 * Connects SeekActivity's views to its fields and click handling, and later disconnects them. The
 * two-argument constructor finds each required view by ID under a root view, casts it, and stores
 * it in the matching activity field. For the six clickable views it also keeps its own reference
 * and installs a listener that forwards to the activity's onViewClicked. unbind reverses this: it
 * nulls the activity's fields, detaches those listeners and drops its references, and it may
 * succeed only once per binding.
 */
package com.zaltanix.buydiscounts.ui.activity;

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
import com.zaltanix.buydiscounts.presenter.refresh.SuperEasyRefreshLayout;
import com.zaltanix.buydiscounts.ui.view.FlowLayout;
import com.zaltanix.buydiscounts.ui.view.GradientTextView;
import com.zaltanix.buydiscounts.ui.view.MyEditText;

public class SeekActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SeekActivity target;

  /**
   * This and the other five View fields below exist only so unbind can detach the click listeners
   * installed in the constructor.
   */
  private View finishSeekView;

  private View seekBtnView;

  private View removeHistoryView;

  private View commodityTvView;

  private View shopTvView;

  private View stickView;

  @UiThread
  public SeekActivity_ViewBinding(SeekActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeekActivity_ViewBinding(final SeekActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because the raw View is needed both for the cast and for
    // attaching the listener.
    View view;
    // The description string only feeds ButterKnife's exception message when the ID is absent from
    // the layout, which makes every lookup here mandatory.
    view = Utils.findRequiredView(source, R.id.finish_seek, "field 'finishSeek' and method 'onViewClicked'");
    target.finishSeek = Utils.castView(view, R.id.finish_seek, "field 'finishSeek'", ImageView.class);
    finishSeekView = view;
    // ButterKnife's debouncing listener ignores a repeated click until its posted reset runs, so
    // quick double taps trigger the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share this one handler, so onViewClicked must tell them apart by
        // the passed view.
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found and cast in a single call, and no separate reference
    // is kept for them.
    target.novelInputBox = Utils.findRequiredViewAsType(source, R.id.novel_input_box, "field 'novelInputBox'", MyEditText.class);
    target.seekHistoryLin = Utils.findRequiredViewAsType(source, R.id.seek_history_lin, "field 'seekHistoryLin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.seek_btn, "field 'seekBtn' and method 'onViewClicked'");
    target.seekBtn = Utils.castView(view, R.id.seek_btn, "field 'seekBtn'", TextView.class);
    seekBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_history, "field 'removeHistory' and method 'onViewClicked'");
    target.removeHistory = Utils.castView(view, R.id.remove_history, "field 'removeHistory'", ImageView.class);
    removeHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.seekStatusBar = Utils.findRequiredViewAsType(source, R.id.seek_status_bar, "field 'seekStatusBar'", TextView.class);
    target.folowLayout = Utils.findRequiredViewAsType(source, R.id.folow_layout, "field 'folowLayout'", FlowLayout.class);
    target.folowLayoutHot = Utils.findRequiredViewAsType(source, R.id.folow_layout_hot, "field 'folowLayoutHot'", FlowLayout.class);
    target.seekHistoryHot = Utils.findRequiredViewAsType(source, R.id.seek_history_hot, "field 'seekHistoryHot'", LinearLayout.class);
    target.seekRecycler = Utils.findRequiredViewAsType(source, R.id.seek_recycler, "field 'seekRecycler'", RecyclerView.class);
    target.seekHandLin = Utils.findRequiredViewAsType(source, R.id.seek_hand_lin, "field 'seekHandLin'", LinearLayout.class);
    target.seekSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.seek_swipe_refresh, "field 'seekSwipeRefresh'", SuperEasyRefreshLayout.class);
    // commodity_tv and shop_tv are bound the same way as the buttons above and report clicks to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.commodity_tv, "field 'commodityTv' and method 'onViewClicked'");
    target.commodityTv = Utils.castView(view, R.id.commodity_tv, "field 'commodityTv'", TextView.class);
    commodityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_tv, "field 'shopTv' and method 'onViewClicked'");
    target.shopTv = Utils.castView(view, R.id.shop_tv, "field 'shopTv'", TextView.class);
    shopTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stick, "field 'stick' and method 'onViewClicked'");
    target.stick = Utils.castView(view, R.id.stick, "field 'stick'", ImageView.class);
    stickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Remaining plain fields; a missing ID or a view of another type here makes the whole binding
    // throw.
    target.noseekBg = Utils.findRequiredViewAsType(source, R.id.noseek_bg, "field 'noseekBg'", ImageView.class);
    target.guessWhatYouLikeTv = Utils.findRequiredViewAsType(source, R.id.guess_what_you_like_tv, "field 'guessWhatYouLikeTv'", GradientTextView.class);
    target.guessWhatYouLikeRecycler = Utils.findRequiredViewAsType(source, R.id.guess_what_you_like_recycler, "field 'guessWhatYouLikeRecycler'", RecyclerView.class);
    target.youLikeLin = Utils.findRequiredViewAsType(source, R.id.you_like_lin, "field 'youLikeLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target has already been set
    // to null.
    SeekActivity target = this.target;
    // A second call throws instead of silently passing, because finishing the method would
    // dereference the View fields that were nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the activity object lives on, and it
    // also blocks later use of stale views.
    target.finishSeek = null;
    target.novelInputBox = null;
    target.seekHistoryLin = null;
    target.seekBtn = null;
    target.removeHistory = null;
    target.seekStatusBar = null;
    target.folowLayout = null;
    target.folowLayoutHot = null;
    target.seekHistoryHot = null;
    target.seekRecycler = null;
    target.seekHandLin = null;
    target.seekSwipeRefresh = null;
    target.commodityTv = null;
    target.shopTv = null;
    target.stick = null;
    target.noseekBg = null;
    target.guessWhatYouLikeTv = null;
    target.guessWhatYouLikeRecycler = null;
    target.youLikeLin = null;

    // Each listener captures the activity, so removing it ends the view's link back to the target
    // before the reference is dropped.
    finishSeekView.setOnClickListener(null);
    finishSeekView = null;
    seekBtnView.setOnClickListener(null);
    seekBtnView = null;
    removeHistoryView.setOnClickListener(null);
    removeHistoryView = null;
    commodityTvView.setOnClickListener(null);
    commodityTvView = null;
    shopTvView.setOnClickListener(null);
    shopTvView = null;
    stickView.setOnClickListener(null);
    stickView = null;
  }
}
