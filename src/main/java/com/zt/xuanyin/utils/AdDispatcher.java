/*
 * Parses a reply body with Gson into Reply and hands its ads list to the DataCallback. Exactly one
 * of onNativeAdsLoaded or onError is called per dispatch, including when parsing fails.
 */
package com.zt.xuanyin.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zt.xuanyin.callback.DataCallback;
import com.zt.xuanyin.entity.model.NativeObject;

import java.util.List;

/**
 * 广告数据分发：把广告服务器返回的 JSON 变成 NativeObject 列表交给回调。
 * 返回格式：{"code":0,"msg":"","ads":[...]}；code 不为 0 或没有广告时回调 onError。
 */
public class AdDispatcher {
    private static final AdDispatcher instance = new AdDispatcher();

    public static AdDispatcher getInstance() {
        return instance;
    }

    /**
     * Gson binds these fields by name, so they must match the JSON keys code, msg and ads.
     */
    private static class Reply {
        int code;
        String msg;
        List<NativeObject> ads;
    }

    public void dispatch(String data, DataCallback callback) {
        Reply reply;
        try {
            reply = new Gson().fromJson(data, Reply.class);
        } catch (JsonParseException e) {
            callback.onError("4005:返回数据格式错误！");
            return;
        }
        // Gson returns null for an empty body, which is reported as a format error. A non-zero
        // code reports code and msg, e.g. code 5 with msg "bad" gives "5:bad".
        if (reply == null || reply.code != 0) {
            callback.onError(reply == null ? "4005:返回数据格式错误！" : reply.code + ":" + reply.msg);
        } else if (reply.ads == null || reply.ads.isEmpty()) {
            // An empty or missing ads array is an error, so onNativeAdsLoaded always receives at
            // least one element.
            callback.onError("4006:返回数据为空！");
        } else {
            callback.onNativeAdsLoaded(reply.ads);
        }
    }
}
