/*
 * Profile tab showing the user's name and avatar, a switch tied to Alibaba Baichuan login, and
 * rows that open other screens. setupUserInfo reads the stored "phone" preference and the last
 * WeChat.DataBean row from LitePal to pick one of three header states, and runs on each onResume
 * and setUserVisibleHint. The swNightMode switch mirrors the "login" preference through
 * updateSwitchState. Toggling the switch calls AlibcLogin logout or showLogin, whose callbacks
 * rewrite the preference and resync the switch. initView links the scroll view to the action bar
 * so onScrollChanged can change the bar's state past 180 scroll pixels.
 */
package com.zaltanix.buydiscounts.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.zaltanix.buydiscounts.AppContext;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseFragment;
import com.zaltanix.buydiscounts.entity.bean.WeChat;
import com.zaltanix.buydiscounts.presenter.callback.LifecycleCallback;
import com.zaltanix.buydiscounts.ui.activity.AboutActivity;
import com.zaltanix.buydiscounts.ui.activity.CommonIssueActivity;
import com.zaltanix.buydiscounts.ui.activity.HistoryBrowseActivity;
import com.zaltanix.buydiscounts.ui.activity.IntegralWithdrawActivity;
import com.zaltanix.buydiscounts.ui.activity.LoginTypeActivity;
import com.zaltanix.buydiscounts.ui.view.PromptDialog;
import com.zaltanix.buydiscounts.ui.view.TranslucentActionBar;
import com.zaltanix.buydiscounts.ui.view.TranslucentScrollView;
import com.zaltanix.buydiscounts.util.AppUtils;
import com.zaltanix.buydiscounts.util.ImageLoader;
import com.zaltanix.buydiscounts.util.PreferenceUtils;
import com.zaltanix.buydiscounts.util.ShareUtils;
import com.zaltanix.buydiscounts.util.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.litepal.LitePal;

public class MyFragment extends BaseFragment implements ViewPager.OnPageChangeListener,LifecycleCallback, TranslucentScrollView.TranslucentListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionBar;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_has_sign)
    TextView tvHasSign;
    @BindView(R.id.lay_wallet)
    LinearLayout layWallet;
    @BindView(R.id.lay_car)
    LinearLayout layCar;
    @BindView(R.id.lay_history)
    LinearLayout layHistory;
    @BindView(R.id.lay_teacher)
    LinearLayout layTeacher;
    @BindView(R.id.lay_header)
    LinearLayout layHeader;
    @BindView(R.id.pullzoom_scrollview)
    TranslucentScrollView translucentScrollView;
    @BindView(R.id.lay_sign)
    LinearLayout laySign;
    @BindView(R.id.lay_invite)
    LinearLayout layInvite;
    @BindView(R.id.lay_agent)
    LinearLayout layAgent;
    @BindView(R.id.lay_luck)
    LinearLayout layLuck;
    @BindView(R.id.lay_set)
    LinearLayout laySet;
    @BindView(R.id.binding_wechat)
    LinearLayout bindingWechat;
    @BindView(R.id.v_statusbar)
    View vStatusbar;
    @BindView(R.id.sw_night_mode)
    SwitchButton swNightMode;
    @BindView(R.id.relation_service)
    LinearLayout relationService;

    /**
     * Refreshed by setupUserInfo; the click handler treats a non-empty value as logged in, and it
     * stays null until setupUserInfo first runs.
     */
    private String phone;
    /**
     * Last stored WeChat row, or null when the table is empty.
     */
    WeChat.DataBean wechatUser;
    Unbinder unbinder, headerUnbinder;

    private void setupUserInfo() {
        try {
            phone = PreferenceUtils.getPreferenceString(getActivity(), "phone");

            wechatUser = LitePal.findLast(WeChat.DataBean.class);
            // First state: a phone and a WeChat row with an avatar URL hide the binding row, then
            // show the WeChat name and avatar.
            if (!TextUtils.isEmpty(phone) && wechatUser != null &&
                    !TextUtils.isEmpty(wechatUser.getHead_imgurl())) {
                // setUserVisibleHint can be called before the views are bound, so the null check
                // exits until binding has happened.
                if (tvName == null) {
                    return;
                }
                bindingWechat.setVisibility(View.GONE);
                tvName.setText(wechatUser.getUser_name());
                if (!TextUtils.isEmpty(wechatUser.getHead_imgurl())) {
                    ImageLoader.getInstance().displayImage(getActivity(), wechatUser.getHead_imgurl(), imgAvatar);
                }
            } else if (TextUtils.isEmpty(phone)) {
                if (tvName == null) {
                    return;
                }
                bindingWechat.setVisibility(View.GONE);
                tvName.setText("");
                imgAvatar.setImageResource(R.mipmap.head_portrait);
            } else {
                if (tvName == null) {
                    return;
                }
                bindingWechat.setVisibility(View.VISIBLE);
                tvName.setText("" + (wechatUser == null ? "" : wechatUser.getUser_name()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateSwitchState() {
        // An empty "login" preference means unchecked and any other value means checked;
        // setCheckedNoEvent changes the state without calling the change listener, so a resync
        // cannot start another login or logout.
        if (TextUtils.isEmpty(PreferenceUtils.getPreferenceString(getActivity(), "login"))) {
            if (swNightMode == null) {
                return;
            }
            swNightMode.setCheckedNoEvent(false);
        } else {
            if (swNightMode == null) {
                return;
            }
            swNightMode.setCheckedNoEvent(true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyFragment");
        setupUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyFragment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        try {
            unbinder = ButterKnife.bind(this, view);
            swNightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Turning the switch off logs out; turning it on opens the Baichuan login.
                    if (!isChecked) {
                        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                            @Override
                            public void onFailure(int code, String msg) {
                                // The preference still holds "login" after a failed logout, so the
                                // resync turns the switch back on.
                                updateSwitchState();
                                Toast.makeText(getActivity(), "", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onSuccess(int code) {
                                // The preference is cleared before updateSwitchState, so the
                                // switch settles unchecked.
                                PreferenceUtils.putPreferenceString(getActivity(), "login", "");
                                Toast.makeText(getActivity(), "", Toast.LENGTH_LONG).show();
                                swNightMode.setChecked(false);
                                updateSwitchState();
                            }
                        });
                        return;
                    }
                    AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                        @Override
                        public void onFailure(int code, String msg) {
                            // A failed login clears the preference, so the resync turns the switch
                            // back off.
                            PreferenceUtils.putPreferenceString(getActivity(), "login", "");
                            Toast.makeText(getActivity(), "", Toast.LENGTH_LONG).show();
                            updateSwitchState();
                        }

                        @Override
                        public void onSuccess(int code) {
                            // Any non-empty value counts as logged in for updateSwitchState.
                            PreferenceUtils.putPreferenceString(getActivity(), "login", "login");
                            Toast.makeText(getActivity(), "", Toast.LENGTH_LONG).show();
                            swNightMode.setChecked(true);
                            updateSwitchState();
                        }
                    });
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        headerUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void initView(View view) {

        // The action bar gets an empty title and no icons or listeners, then the status-bar height
        // is applied.
        actionBar.setData("", 0, null, 0,
                null, null);
        actionBar.init();
        actionBar.setStatusBarHeight(AppUtils.getStatusBarHeight());
        translucentScrollView.setTranslucentChangedListener(this);
        // The scroll view drives the action bar's state, uses main_bg1 as its color and zooms
        // layHeader on pull.
        translucentScrollView.setTransView(actionBar);
        translucentScrollView.setTransColor(getResources().getColor(R.color.main_bg1));
        translucentScrollView.setPullZoomView(layHeader);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Refreshes the header and the switch on each visibility change; both methods return early
        // if the views are not bound yet.
        setupUserInfo();
        updateSwitchState();
    }

    @Override
    public void onScrollChanged(int scrollY) {
        // Scroll positions above 180 pass true as the second argument and the rest pass false,
        // e.g. 200 gives true and 100 gives false.
        if (scrollY > 180) {
            actionBar.setTranslucentState(true, true);
        } else {
            actionBar.setTranslucentState(true, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made first in onCreateView.
        unbinder.unbind();
    }

    @OnClick(2131296641)
    public void onViewClicked() {
        // Shows a PromptDialog with an empty message.
        PromptDialog.show("", getActivity());
    }


    @OnClick({R.id.binding_wechat, R.id.img_avatar, R.id.lay_wallet, R.id.lay_history, R.id.lay_teacher,
            R.id.lay_invite, R.id.lay_agent, R.id.lay_luck, R.id.lay_set,R.id.lay_sign})
    public void onViewClicked(View view) {
        Intent intent;
        String toastText;
        // Cases that act directly return at once; cases that only need a message set toastText and
        // break so it is shown after the switch.
        switch (view.getId()) {
            case R.id.binding_wechat:
                // AppContext.wxInitialized is cleared before loginWeChat is called.
                AppContext.wxInitialized = false;
                AppContext.loginWeChat();
                return;
            case R.id.img_avatar:
                // With a stored phone the avatar only shows a message; otherwise it opens the
                // login-type screen.
                if (!TextUtils.isEmpty(phone)) {
                    toastText = "亲，已经登录了哦";
                    break;
                }
                intent = new Intent(getActivity(), LoginTypeActivity.class);
                startActivity(intent);
                return;

            case R.id.lay_wallet:
                // Opens HistoryBrowseActivity when either a WeChat row or a phone is present, and
                // the login-type screen otherwise.
                intent = wechatUser != null || !TextUtils.isEmpty(phone) ? new Intent(getActivity(), HistoryBrowseActivity.class) : new Intent(getActivity(), LoginTypeActivity.class);
                startActivity(intent);
                return;

            // These two rows do nothing.
            case R.id.lay_history:
            case R.id.lay_teacher:
                return;
            case R.id.lay_agent:
                // Only shows the message; nothing else happens for this row.
                toastText = "缓存清除成功";
                break;
            case R.id.lay_invite:
                ShareUtils.share(getContext(), R.string.share_details);
                return;
            case R.id.lay_set:
                intent = new Intent(getActivity(), IntegralWithdrawActivity.class);
                startActivity(intent);
                return;

            case R.id.lay_luck:
                intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                return;

            case R.id.lay_sign:
                intent = new Intent(getActivity(), CommonIssueActivity.class);
                startActivity(intent);
                return;

            default:
                return;
        }
        // Reached only from the cases that break, each of which has set toastText.
        ToastUtils.showShort(toastText);
    }

}
