/*
 * AdRequester invokes exactly one of these per request, and always on the main thread.
 */
package com.zt.xuanyin.callback;

/**
 * 广告请求回调：onResponse 交出服务器返回的数据，onError 交出错误信息
 */
public interface MessageCallback {

    void onResponse(String data);

    void onError(String message);
}
