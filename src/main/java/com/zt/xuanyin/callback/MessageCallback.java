package com.zt.xuanyin.callback;

/**
 * 广告请求回调：onSend 交出服务器返回的数据，onReceive 交出错误信息
 */
public interface MessageCallback {

    void onSend(String data);

    void onReceive(String message);
}
