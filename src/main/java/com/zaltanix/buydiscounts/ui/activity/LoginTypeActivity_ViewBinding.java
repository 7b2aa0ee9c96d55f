/*
 * Binds the login-type screen's status bar text, version label and three login entry views to
 * LoginTypeActivity fields, and routes clicks on the three entry views to the activity's
 * onViewClicked(View). Each view is fetched by id and checked against its expected type, throwing
 * if it is missing or mismatched. unbind reverses the binding once: it nulls the fields, detaches
 * the listeners and throws on a repeat call.
 */
package com.zaltanix.buydiscounts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltanix.buydiscounts.R;
import com.zt.xuanyin.view.MagicButton;

public class LoginTypeActivity_ViewBinding implements Unbinder {
    private LoginTypeActivity target;

    private View viewMagicBtn;
    private View viewWechatLogin;
    private View viewPhoneLogin;

    @UiThread
    public LoginTypeActivity_ViewBinding(LoginTypeActivity target) {
        // The decor view as root lets the lookups find any view in the activity's window once its
        // layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginTypeActivity_ViewBinding(final LoginTypeActivity target, View source) {
        this.target = target;

        View view;
        target.statusBarType = Utils.findRequiredViewAsType(source, R.id.status_bar_type, "field 'statusBarType'", TextView.class);
        // The untyped view is kept separately so the same instance can get a listener now and have
        // it removed in unbind.
        view = Utils.findRequiredView(source, R.id.magic_btn, "field 'magicBtn' and method 'onViewClicked'");
        target.magicBtn = Utils.castView(view, R.id.magic_btn, "field 'magicBtn'", MagicButton.class);
        viewMagicBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners pass the clicked view, so one onViewClicked(View) handler
                // serves the magic button, the wechat view and the phone view alike.
                target.onViewClicked(v);
            }
        });
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wechat_login, "field 'wechatLogin' and method 'onViewClicked'");
        // castView throws if the view with this id is not an ImageView.
        target.wechatLogin = Utils.castView(view, R.id.wechat_login, "field 'wechatLogin'", ImageView.class);
        viewWechatLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_login, "field 'phoneLogin' and method 'onViewClicked'");
        target.phoneLogin = Utils.castView(view, R.id.phone_login, "field 'phoneLogin'", TextView.class);
        viewPhoneLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        LoginTypeActivity target = this.target;
        // Repeating unbind throws instead of failing on the stored views, which are nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarType = null;
        target.magicBtn = null;
        target.tvVersionName = null;
        target.wechatLogin = null;
        target.phoneLogin = null;

        // Clearing the listeners releases the captured target reference held by each anonymous
        // listener.
        viewMagicBtn.setOnClickListener(null);
        viewMagicBtn = null;
        viewWechatLogin.setOnClickListener(null);
        viewWechatLogin = null;
        viewPhoneLogin.setOnClickListener(null);
        viewPhoneLogin = null;
    }
}
