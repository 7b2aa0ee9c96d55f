/*
 * Application object that keeps a static handle to itself and its context and starts the
 * third-party SDKs when the process starts. attachBaseContext runs first, storing the instance and
 * installing MultiDex; onCreate then initialises Umeng, registers for push, creates the WeChat API
 * and starts the trade SDK asynchronously. loginWeChat is static and reads wxApi, so it works only
 * after onCreate has run initWeChatApi.
 */
package com.zaltanix.buydiscounts;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.zaltanix.buydiscounts.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.litepal.LitePalApplication;

public class AppContext  extends LitePalApplication {
    /**
     * Set in attachBaseContext, so getInstance returns null before that point.
     */
    private static AppContext instance = null;
    public static volatile Context appContext = null;
    public static boolean wxInitialized = false;
    /**
     * Null until onCreate calls initWeChatApi; loginWeChat dereferences it.
     */
    public static IWXAPI wxApi;
    private String wxAppId = "";

    public static void loginWeChat() {
        // When WeChat is not installed a toast is shown and no request is sent.
        boolean wxInstalled = wxApi.isWXAppInstalled();
        if (!wxInstalled) {
            ToastUtils.showShort("");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat echoes state back in its auth response, so the reply can be matched to this
        // request.
        req.state = "diandi_wx_login";
        wxApi.sendReq(req);
    }

    public static AppContext getInstance(){
        return instance;
    }

    private void initWeChatApi() {
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
        wxApi.registerApp(wxAppId);
    }

    @Override
    protected void attachBaseContext(Context base){
        super.attachBaseContext(base);
        instance=this;
        MultiDex.install(this);
    }
    @Override
    public void onCreate(){
        super.onCreate();
        appContext = getApplicationContext();
        UMConfigure.init(this, 1, "");
        // This local shadows the static instance field, which still holds the application.
        PushAgent instance = PushAgent.getInstance(this);
        initWeChatApi();
        instance.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i("my_token", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i("my_token", "1111: "+s + "2222: "+s1);
            }

        });
        //SDK初始化
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onFailure(int code, String msg) {
                Log.e("TAG", "onFailure: "+code+msg );
            }
        });

    }

}
