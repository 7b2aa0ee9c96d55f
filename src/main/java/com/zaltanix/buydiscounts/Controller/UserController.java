/*
 * Sends the phone-account requests to ApiClient, each built as a JSON string: binding a phone to a
 * token, requesting an SMS code, and logging in. bindPhone stores the returned account in LitePal
 * and in preferences, then closes the activity. requestSmsCode ignores the response, and login
 * forwards every callback to its caller.
 */
package com.zaltanix.buydiscounts.Controller;

import android.app.Activity;
import android.content.Context;

import com.zaltanix.buydiscounts.entity.bean.RegisteJson;
import com.zaltanix.buydiscounts.entity.bean.WeChat;
import com.zaltanix.buydiscounts.presenter.api.ApiClient;
import com.zaltanix.buydiscounts.presenter.callback.RequestCallback;
import com.zaltanix.buydiscounts.util.PreferenceUtils;
import com.zaltanix.buydiscounts.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class UserController {
    /**
     * The request body carries phone, code and token.
     */
    public void bindPhone(final Activity activity, String token,String phone, String code){
        try {
            JSONObject json = new JSONObject();
            json.put("phone", phone);
            json.put("code", code);
            json.put("token", token);
            String jsonStr = json.toString();
            ApiClient.getInstance().bindPhone(jsonStr, new RequestCallback<WeChat>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(WeChat weChat) {
                    ToastUtils.showShort(weChat.getMsg());
                    // A response without data only shows the message, leaving the stored data and
                    // the activity untouched.
                    if (weChat.getData() != null) {
                        // Deleting all rows before saving leaves exactly one stored account, the
                        // one just returned.
                        LitePal.deleteAll(WeChat.DataBean.class);
                        List<WeChat.DataBean> weChatList = new ArrayList<>();
                        weChatList.add(weChat.getData());
                        LitePal.saveAll(weChatList);

                        // The token and phone preferences are overwritten with the returned values
                        // before the activity closes.
                        PreferenceUtils.putPreferenceString(activity, "token", weChat.getData().getToken());
                        PreferenceUtils.putPreferenceString(activity, "phone", weChat.getData().getPhone());
                        activity.finish();
                    }
                }

                @Override
                public void onError(Throwable error) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * type is sent as code_type. The server's reply and any error are not used here.
     */
    public void requestSmsCode(Context context,int type,String phone) {
        try {
            JSONObject json = new JSONObject();
            json.put("phone", phone);
            json.put("code_type", type);
            String jsonStr = json.toString();
            ApiClient.getInstance().sendSms(jsonStr, new RequestCallback<RegisteJson>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(RegisteJson registeJson) {

                }

                @Override
                public void onError(Throwable error) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The token argument is sent under the key code, alongside phone.
     */
    public void login(Context context, String phone, String token, final RequestCallback<WeChat> callback) {
        try {
            JSONObject json = new JSONObject();
            json.put("phone", phone);
            json.put("code", token);
            String jsonStr = json.toString();
            ApiClient.getInstance().login(jsonStr, new RequestCallback<WeChat>() {
                // Each callback is passed straight through to the caller's callback. If building
                // the body throws a JSONException, the request is skipped and no callback fires.
                @Override
                public void onComplete() {
                    callback.onComplete();
                }

                @Override
                public void onNext(WeChat weChat) {
                    callback.onNext(weChat);
                }

                @Override
                public void onError(Throwable error) {
                    callback.onError(error);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
