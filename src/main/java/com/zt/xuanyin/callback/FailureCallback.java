/*
 * Implementations receive either onCancel with no details, or onFail with a message string.
 */
package com.zt.xuanyin.callback;

/**
 * 视频广告请求回调：请求失败，或等待结束
 */
public interface FailureCallback {

    void onCancel();

    void onFail(String message);
}
