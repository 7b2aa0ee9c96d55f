/*
 * Reports a request outcome as success or failure, each with a message and a code.
 */
package com.zaltanix.buydiscounts.presenter.callback;

public interface ResultCallback {
    /**
     * 请求成功
     */
    void onSuccess(String msg, int code);

    /**
     * 请求失败
     */
    void onFailure(String msg, int code);
}
