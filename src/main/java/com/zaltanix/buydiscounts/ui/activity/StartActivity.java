/*
 * Shows the launch screen. It runs a countdown that moves on by itself to either the guide or the
 * main screen, and it loads an ad image into the splash. In the background it refreshes the stored
 * user record and the two-level product category tables. Shared fields (autoJumpEnabled,
 * splashClickable) coordinate the three exits: the countdown reaching zero, a tap on the ad image,
 * and a click on the skip frame. Analytics and push start in onCreate, and page timing is recorded
 * in onResume/onPause. onDestroy disposes the countdown so a late tick cannot reach the consumer.
 */
package com.zaltanix.buydiscounts.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseActivity;
import com.zaltanix.buydiscounts.entity.bean.ColumnClassify;
import com.zaltanix.buydiscounts.entity.bean.WeChat;
import com.zaltanix.buydiscounts.presenter.api.ApiClient;
import com.zaltanix.buydiscounts.presenter.callback.RequestCallback;
import com.zaltanix.buydiscounts.ui.view.ShapeTextView;
import com.zaltanix.buydiscounts.util.NavBarUtils;
import com.zaltanix.buydiscounts.util.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.zt.xuanyin.callback.ModelCallback;
import com.zt.xuanyin.controller.AdProvider;
import com.zt.xuanyin.controller.NativeAd;
import com.zt.xuanyin.entity.model.AdModel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import io.reactivex.disposables.Disposable;

public class StartActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    ImageView imgSplash;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.tv_ad_flag)
    TextView tvAdFlag;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.tv_skip)
    ShapeTextView tvSkip;
    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.onclick_frame)
    FrameLayout onclickFrame;
    private int countdownSeconds;    //开屏时长
    /**
     * Guards the skip frame so its click navigates at most once; it is set false on the first
     * click.
     */
    private boolean splashClickable = true;
    private NativeAd adController;
    /**
     * Raw screen coordinates of the last ACTION_DOWN on the splash image. They are compared on
     * ACTION_UP to tell a tap from a drag.
     */
    private float downX;
    private float downY;
    private int adId;
    /**
     * Subscription of the countdown, kept so onDestroy can dispose it.
     */
    private Disposable timer;
    /**
     * Cleared once the user leaves by tapping or skipping, so the countdown reaching zero does not
     * open a second screen.
     */
    boolean autoJumpEnabled = true;

    /**
     * Picks the next screen from the stored "Guide" preference. An empty or absent value opens
     * GuideActivity; any other value opens MainActivity. Finishing afterwards takes the splash off
     * the back stack.
     */
    private void navigateToNext() {
        String guide = PreferenceUtils.getPreferenceString(this, "Guide");
        Intent startIntent;
        if (TextUtils.isEmpty(guide)) {
            startIntent = new Intent(this, GuideActivity.class);
        } else {
            startIntent = new Intent(this, MainActivity.class);
        }
        startActivity(startIntent);
        finish();
    }

    @SuppressLint("CheckResult")
    private void startCountdown(final int seconds) {
        // Emits seconds, seconds-1, ... 0 on an IO thread, sleeping one second before each value.
        // With seconds = 5 that is six values, so the zero arrives after about six seconds. If a
        // sleep is interrupted, the trace is printed, that step's value is not emitted, and the
        // loop continues.
        timer = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            for (int i = seconds; i >= 0; i--) {
                try {
                    Thread.sleep(1000);
                    emitter.onNext(i);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                // Runs on the main thread because of observeOn, so it can update tvSkip. Zero
                // triggers navigation only while autoJumpEnabled is true; any other value is
                // written into the skip label through the format_skip string.
                countdownSeconds = integer;
                if (integer == 0) {
                    if (autoJumpEnabled)
                    navigateToNext();
                } else {
                    tvSkip.setText(getString(R.string.format_skip, integer));
                }
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        //开机广告
        countdownSeconds = 5;
        startCountdown(countdownSeconds);

        // Fetches the user. On success it replaces the stored WeChat.DataBean row and caches its
        // token and phone in preferences. A null data object or an error leaves the earlier stored
        // values as they were.
        ApiClient.getInstance().fetchUser(new RequestCallback<WeChat>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(WeChat weChat) {
                if (weChat.getData() != null) {
                    // Deleting first leaves the table with only the record just received.
                    LitePal.deleteAll(WeChat.DataBean.class);
                    List<WeChat.DataBean> list = new ArrayList<>();
                    list.add(weChat.getData());
                    LitePal.saveAll(list);
                    PreferenceUtils.putPreferenceString(StartActivity.this, "token", weChat.getData().getToken());
                    PreferenceUtils.putPreferenceString(StartActivity.this, "phone", weChat.getData().getPhone());
                }
            }
        });

        // Fetches product categories. A null or empty list leaves the stored tables untouched;
        // otherwise the top-level rows are replaced, and each entry's child types are then saved.
        ApiClient.getInstance().fetchProductTypes(new RequestCallback<ColumnClassify>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ColumnClassify classify) {
                if (classify.getData() != null && classify.getData().size() > 0) {
                    LitePal.deleteAll(ColumnClassify.DataBean.class);

                    List<ColumnClassify.DataBean> list = new ArrayList<>();
                    list.addAll(classify.getData());
                    LitePal.saveAll(list);

                    //二层分类
                    for (int i = 0; i < classify.getData().size(); i++) {
                        LitePal.saveAll(classify.getData().get(i).getChildTypes());
                    }
                }


            }
        });
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        // On API 19 and later, if a navigation bar is present, pads the bottom of the content by
        // its height so the lower views stay above the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (NavBarUtils.hasNavigationBar(this)) {
                contentView.setPadding(0, 0, 0, NavBarUtils.getNavigationBarHeight(this));
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void setupListeners() {
        // Requests an ad. When the model arrives, its banner image is loaded into the splash
        // image, the ad is shown in container and the ad marker is made visible. A load failure
        // leaves the default splash in place.
        adController = AdProvider
                .getInstance()
                .createInterstitialAd(
                        StartActivity.this,
                        "YOUR_AD_APP_ID",
                        "YOUR_AD_POSITION_ID",
                        "YOUR_AD_APP_KEY",
                        new ModelCallback() {
                            @Override
                            public void onModelLoaded(AdModel adModel) {
                                // 开屏页已离开时不再显示广告
                                if (isFinishing() || isDestroyed()) return;
                                adId = adModel.id;
                                Glide.with(StartActivity.this).load(adModel.bannerImageSrc).into(imgSplash);
                                adController.show(container);
                                tvAdFlag.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadFailed(String errorMsg) {

                            }
                        });
        // A press and release that move less than 20 pixels on both axes count as a tap; anything
        // farther counts as a drag and is ignored. Returning true consumes every touch event on
        // the image.
        imgSplash.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Checking autoJumpEnabled stops a tap from navigating after the skip
                        // frame or an earlier tap has already left.
                        if (autoJumpEnabled && Math.abs(event.getRawX() - downX) < 20
                                && Math.abs(event.getRawY() - downY) < 20) {
                            // 视为点击：进入下一页，停止自动跳转，并上报广告点击
                            navigateToNext();
                            autoJumpEnabled=false;
                            adController.handleClick(container);
                        }
                        break;
                }
                return true;
            }
        });

    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets up analytics before the page timing calls in onResume/onPause: logging and
        // encryption on, the normal scenario type, and a 1000 ms session-continuation window.
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(true);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setSessionContinueMillis(1000);

        // Reports the app start to the push service.
        PushAgent.getInstance(this).onAppStart();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The page name must match the one passed to onPageStart in onResume.
        MobclickAgent.onPageEnd("StartActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("StartActivity");

    }

    @OnClick(R.id.onclick_frame)
    public void onViewClicked() {
        // Navigates only on the first click. Clearing autoJumpEnabled also makes the countdown's
        // zero and later image taps do nothing.
        if (splashClickable) {
            splashClickable = false;
            autoJumpEnabled = false;
            navigateToNext();
        }
    }
}
