/*
 * Connects the views of a MyFragment layout to the fragment's fields and sends taps on eleven of
 * them to the fragment's click handlers. The constructor looks up each view by id under the given
 * root, casts it to its field's type and stores it on the fragment. For each clickable view it
 * also keeps its own reference and installs a debouncing listener. unbind reverses this by nulling
 * the fragment's fields and removing the listeners, and it may run only once per binding.
 */
package com.zaltanix.buydiscounts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.ui.view.TranslucentActionBar;
import com.zaltanix.buydiscounts.ui.view.TranslucentScrollView;
import com.kyleduo.switchbutton.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private MyFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still remove the click listener after it
   * has nulled the fragment's references. The other view fields below serve the same purpose for
   * their views.
   */
  private View viewImgAvatar;

  private View viewLayHistory;

  private View viewLayWallet;

  private View viewLaySign;

  private View viewLayAgent;

  private View viewLayTeacher;

  private View viewLayLuck;

  private View viewLayInvite;

  private View viewLaySet;

  private View viewBindingWechat;

  private View viewRelationService;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the raw lookup result so that one instance can be
    // cast into the field, remembered for unbind and given a listener.
    View view;
    target.vStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'vStatusbar'");
    // The description string is used only in the exception text when the view is missing, naming
    // the field and handler that needed it.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    viewImgAvatar = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a double tap triggers the handler once. Each tap passes the tapped view to
    // the fragment's onViewClicked(View), so that one method serves all of these sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.layHeader = Utils.findRequiredViewAsType(source, R.id.lay_header, "field 'layHeader'", LinearLayout.class);
    target.layCar = Utils.findRequiredViewAsType(source, R.id.lay_car, "field 'layCar'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_history, "field 'layHistory' and method 'onViewClicked'");
    target.layHistory = Utils.castView(view, R.id.lay_history, "field 'layHistory'", LinearLayout.class);
    viewLayHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_wallet, "field 'layWallet' and method 'onViewClicked'");
    target.layWallet = Utils.castView(view, R.id.lay_wallet, "field 'layWallet'", LinearLayout.class);
    viewLayWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHasSign = Utils.findRequiredViewAsType(source, R.id.tv_has_sign, "field 'tvHasSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_sign, "field 'laySign' and method 'onViewClicked'");
    target.laySign = Utils.castView(view, R.id.lay_sign, "field 'laySign'", LinearLayout.class);
    viewLaySign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_agent, "field 'layAgent' and method 'onViewClicked'");
    target.layAgent = Utils.castView(view, R.id.lay_agent, "field 'layAgent'", LinearLayout.class);
    viewLayAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_teacher, "field 'layTeacher' and method 'onViewClicked'");
    target.layTeacher = Utils.castView(view, R.id.lay_teacher, "field 'layTeacher'", LinearLayout.class);
    viewLayTeacher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_luck, "field 'layLuck' and method 'onViewClicked'");
    target.layLuck = Utils.castView(view, R.id.lay_luck, "field 'layLuck'", LinearLayout.class);
    viewLayLuck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_invite, "field 'layInvite' and method 'onViewClicked'");
    target.layInvite = Utils.castView(view, R.id.lay_invite, "field 'layInvite'", LinearLayout.class);
    viewLayInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_set, "field 'laySet' and method 'onViewClicked'");
    target.laySet = Utils.castView(view, R.id.lay_set, "field 'laySet'", LinearLayout.class);
    viewLaySet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id here is pullzoom_scrollview while the field is translucentScrollView; the lookup
    // follows the layout id, not the field name.
    target.translucentScrollView = Utils.findRequiredViewAsType(source, R.id.pullzoom_scrollview, "field 'translucentScrollView'", TranslucentScrollView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionBar'", TranslucentActionBar.class);
    // No listener is installed for the night mode switch here; only the view reference is bound.
    target.swNightMode = Utils.findRequiredViewAsType(source, R.id.sw_night_mode, "field 'swNightMode'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.binding_wechat, "field 'bindingWechat' and method 'onViewClicked'");
    target.bindingWechat = Utils.castView(view, R.id.binding_wechat, "field 'bindingWechat'", LinearLayout.class);
    viewBindingWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_service, "field 'relationService' and method 'onViewClicked'");
    target.relationService = Utils.castView(view, R.id.relation_service, "field 'relationService'", LinearLayout.class);
    viewRelationService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other ten handlers, this one calls the fragment's onViewClicked overload that
        // takes no view. Renaming or removing that overload breaks only this binding.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared. The rest of the method can then
    // still reach the fragment, while a repeated call sees null and throws IllegalStateException.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected while the
    // fragment instance lives on. Fragment code that reads these fields after unbind gets null.
    target.vStatusbar = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.tvFans = null;
    target.layHeader = null;
    target.layCar = null;
    target.imageView = null;
    target.layHistory = null;
    target.layWallet = null;
    target.tvHasSign = null;
    target.laySign = null;
    target.layAgent = null;
    target.layTeacher = null;
    target.layLuck = null;
    target.layInvite = null;
    target.laySet = null;
    target.translucentScrollView = null;
    target.actionBar = null;
    target.swNightMode = null;
    target.bindingWechat = null;
    target.relationService = null;

    // Listeners are removed through the binding's own references because the fragment fields were
    // already cleared above. Each reference is then dropped as well.
    viewImgAvatar.setOnClickListener(null);
    viewImgAvatar = null;
    viewLayHistory.setOnClickListener(null);
    viewLayHistory = null;
    viewLayWallet.setOnClickListener(null);
    viewLayWallet = null;
    viewLaySign.setOnClickListener(null);
    viewLaySign = null;
    viewLayAgent.setOnClickListener(null);
    viewLayAgent = null;
    viewLayTeacher.setOnClickListener(null);
    viewLayTeacher = null;
    viewLayLuck.setOnClickListener(null);
    viewLayLuck = null;
    viewLayInvite.setOnClickListener(null);
    viewLayInvite = null;
    viewLaySet.setOnClickListener(null);
    viewLaySet = null;
    viewBindingWechat.setOnClickListener(null);
    viewBindingWechat = null;
    viewRelationService.setOnClickListener(null);
    viewRelationService = null;
  }
}
