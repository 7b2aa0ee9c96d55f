/*
 * Connects CollectFragment's view fields to the views in its layout and routes taps on the remove
 * and select-all buttons to onViewClicked. The constructor does all lookups once and keeps the two
 * clickable views so unbind can detach their listeners. unbind then sets every bound field back to
 * null, so the fragment's view fields are unusable after it.
 */
package com.zaltanix.buydiscounts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.ui.view.GradientTextView;

public class CollectFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private CollectFragment target;

  /**
   * Keeps the remove_collect view so its click listener can be removed in unbind.
   */
  private View view2131296642;

  /**
   * Keeps the check_all view for the same reason.
   */
  private View view2131296364;

  @UiThread
  public CollectFragment_ViewBinding(final CollectFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the layout lacks the id; the quoted text names the
    // field in that error.
    target.finishFileHead = Utils.findRequiredViewAsType(source, R.id.finish_file_head, "field 'finishFileHead'", ImageView.class);
    target.fileHeadTitle = Utils.findRequiredViewAsType(source, R.id.file_head_title, "field 'fileHeadTitle'", TextView.class);
    target.fileCoOption = Utils.findRequiredViewAsType(source, R.id.file_co_option, "field 'fileCoOption'", TextView.class);
    target.collectRecycler = Utils.findRequiredViewAsType(source, R.id.collect_recycler, "field 'collectRecycler'", RecyclerView.class);
    target.guessWhatYouLikeTv = Utils.findRequiredViewAsType(source, R.id.guess_what_you_like_tv, "field 'guessWhatYouLikeTv'", GradientTextView.class);
    target.guessWhatYouLikeRecycler = Utils.findRequiredViewAsType(source, R.id.guess_what_you_like_recycler, "field 'guessWhatYouLikeRecycler'", RecyclerView.class);
    target.statusBarList = Utils.findRequiredViewAsType(source, R.id.collect_list_bar, "field 'statusBarList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remove_collect, "field 'removeCollect' and method 'onViewClicked'");
    target.removeCollect = Utils.castView(view, R.id.remove_collect, "field 'removeCollect'", TextView.class);
    view2131296642 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, before the
    // previous click has been re-armed on the main thread, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_all, "field 'checkAll' and method 'onViewClicked'");
    target.checkAll = Utils.castView(view, R.id.check_all, "field 'checkAll'", TextView.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.removeCollectLin = Utils.findRequiredViewAsType(source, R.id.remove_collect_lin, "field 'removeCollectLin'", LinearLayout.class);
    target.collectRecyBg = Utils.findRequiredViewAsType(source, R.id.collect_recy_bg, "field 'collectRecyBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFragment target = this.target;
    // A second unbind throws here instead of failing later on null views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.finishFileHead = null;
    target.fileHeadTitle = null;
    target.fileCoOption = null;
    target.collectRecycler = null;
    target.guessWhatYouLikeTv = null;
    target.guessWhatYouLikeRecycler = null;
    target.statusBarList = null;
    target.removeCollect = null;
    target.checkAll = null;
    target.removeCollectLin = null;
    target.collectRecyBg = null;

    // Detaching the listeners drops their references to the fragment.
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
