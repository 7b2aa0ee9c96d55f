/*
 * Phone sign-in screen. One click handler serves both buttons: the code button asks UserController
 * for an SMS code for the trimmed phone text, and the login button sends phone and code and waits
 * for a WeChat response. A response with user data replaces the LitePal-cached user, stores token
 * and phone in preferences and closes the screen; a response without data only shows its message.
 */
package com.zaltanix.buydiscounts.ui.activity;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltanix.buydiscounts.Controller.UserController;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseActivity;
import com.zaltanix.buydiscounts.entity.bean.WeChat;
import com.zaltanix.buydiscounts.presenter.callback.RequestCallback;
import com.zaltanix.buydiscounts.util.PreferenceUtils;
import com.zaltanix.buydiscounts.util.ToastUtils;
import com.zt.xuanyin.view.MagicButton;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 手机号登录：先取短信验证码，再用号码和验证码登录；登录成功后缓存用户、token 和手机号并返回
 */
public class LoginActivity extends BaseActivity {
    EditText mobile_login;
    EditText yanzhengma;
    Button getyanzhengma1;
    Button login_btn;
    CardView viewCard;
    TextView shopLoginTv;
    MagicButton magicLoginBtn;
    CircleImageView imgAvatar;
    TextView wechatName;
    /**
     * One controller per screen, created with the activity and used for both requests.
     */
    private final UserController userController = new UserController();

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
    }

    public void onViewClicked(View view) {
        // Read before the switch because both branches need the trimmed phone number; the SMS
        // request sends it even when it is empty.
        String phone = mobile_login.getText().toString().trim();
        switch (view.getId()) {
            case R.id.getyanzhengma1:
                userController.requestSmsCode(this, 1, phone);
                break;
            case R.id.login_btn:
                String code = yanzhengma.getText().toString().trim();
                // An empty phone or code ends the click with no request and no message.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    return;
                }
                userController.login(this, phone, code, new RequestCallback<WeChat>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(WeChat weChat) {
                        if (weChat.getData() == null) {
                            ToastUtils.showShort(weChat.getMsg());
                            return;
                        }
                        // Deleting every cached user before saving leaves only this user in the
                        // table, so readers of the cache do not see an older account.
                        LitePal.deleteAll(WeChat.DataBean.class);
                        List<WeChat.DataBean> users = new ArrayList<>();
                        users.add(weChat.getData());
                        LitePal.saveAll(users);
                        // Both values come from the same response data checked for null above, so
                        // neither call can hit a null data object.
                        PreferenceUtils.putPreferenceString(LoginActivity.this, "token", weChat.getData().getToken());
                        PreferenceUtils.putPreferenceString(LoginActivity.this, "phone", weChat.getData().getPhone());
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
                break;
            default:
                break;
        }
    }

    public void onViewClicked() {
        finish();
    }
}
