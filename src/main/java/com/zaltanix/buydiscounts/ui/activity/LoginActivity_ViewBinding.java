/*
 * Binds the login screen's input fields, buttons, card, avatar and name labels to fields of a
 * LoginActivity, and sends clicks on three buttons to the activity's onViewClicked handlers. Each
 * lookup by id throws if the view is absent or of another type, so binding must run after the
 * activity's layout is in place. unbind nulls those fields and detaches the listeners, and may be
 * called only once. The three stored View fields exist only so unbind can reach the clickable
 * views again.
 */
package com.zaltanix.buydiscounts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltanix.buydiscounts.R;
import com.zt.xuanyin.view.MagicButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as the "already cleared" marker.
     */
    private LoginActivity target;

    /**
     * Held only so unbind can detach this view's click listener after the target's own field is
     * nulled.
     */
    private View viewGetyanzhengma1;
    private View viewLoginBtn;
    private View viewMagicLoginBtn;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // With no explicit root, lookups search the whole window through its decor view, which
        // needs the content view already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.mobile_login = Utils.findRequiredViewAsType(source, R.id.mobile_login, "field 'mobile_login'", EditText.class);
        target.yanzhengma = Utils.findRequiredViewAsType(source, R.id.yanzhengma, "field 'yanzhengma'", EditText.class);
        // findRequiredView plus castView is used here instead of findRequiredViewAsType because
        // the untyped View is also needed for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.getyanzhengma1, "field 'getyanzhengma1' and method 'onViewClicked'");
        target.getyanzhengma1 = Utils.castView(view, R.id.getyanzhengma1, "field 'getyanzhengma1'", Button.class);
        viewGetyanzhengma1 = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous
        // click's reset has been posted, so a rapid double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onViewClicked'");
        target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
        viewLoginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewCard = Utils.findRequiredViewAsType(source, R.id.view_card, "field 'viewCard'", CardView.class);
        target.shopLoginTv = Utils.findRequiredViewAsType(source, R.id.shop_login_tv, "field 'shopLoginTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.magic_login_btn, "field 'magicLoginBtn' and method 'onViewClicked'");
        target.magicLoginBtn = Utils.castView(view, R.id.magic_login_btn, "field 'magicLoginBtn'", MagicButton.class);
        viewMagicLoginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other two buttons, this one calls the no-argument onViewClicked
                // overload, so the handler is not told which view was clicked.
                target.onViewClicked();
            }
        });
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
        target.wechatName = Utils.findRequiredViewAsType(source, R.id.wechat_name, "field 'wechatName'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails loudly here instead of dereferencing the already-nulled listener
        // views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mobile_login = null;
        target.yanzhengma = null;
        target.getyanzhengma1 = null;
        target.login_btn = null;
        target.viewCard = null;
        target.shopLoginTv = null;
        target.magicLoginBtn = null;
        target.imgAvatar = null;
        target.wechatName = null;

        // Removing each listener drops the anonymous class's captured reference to target, so a
        // view that outlives the activity does not keep it reachable.
        viewGetyanzhengma1.setOnClickListener(null);
        viewGetyanzhengma1 = null;
        viewLoginBtn.setOnClickListener(null);
        viewLoginBtn = null;
        viewMagicLoginBtn.setOnClickListener(null);
        viewMagicLoginBtn = null;
    }
}
