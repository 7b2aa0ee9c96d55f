/*
 * Login choice screen: initViews sizes the status-bar spacer and shows the version name, and one
 * click handler closes the screen, starts WeChat login through AppContext, or swaps this screen
 * for LoginActivity.
 */
package com.zaltanix.buydiscounts.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltanix.buydiscounts.AppContext;
import com.zaltanix.buydiscounts.BuildConfig;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseActivity;
import com.zaltanix.buydiscounts.util.AppUtils;
import com.zt.xuanyin.view.MagicButton;

/**
 * 选择登录方式：微信，或手机号
 */
public class LoginTypeActivity extends BaseActivity {
    TextView statusBarType;
    MagicButton magicBtn;
    TextView tvVersionName;
    ImageView wechatLogin;
    TextView phoneLogin;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_type;
    }

    @Override
    protected void initViews() {
        // Setting the height field without requestLayout works here because the first layout pass
        // has not yet run.
        statusBarType.getLayoutParams().height = AppUtils.getStatusBarHeight(this);
        // This is the app's BuildConfig, not the uikit library's.
        tvVersionName.setText(BuildConfig.VERSION_NAME);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.magic_btn:
                finish();
                break;
            case R.id.wechat_login:
                AppContext.loginWeChat();
                break;
            case R.id.phone_login:
                startActivity(new Intent(this, LoginActivity.class));
                // Finishing here means Back from LoginActivity skips this chooser.
                finish();
                break;
            default:
                break;
        }
    }
}
