/*
 * Stand-in for the Alibaba Baichuan trade SDK (trade service; not served by any registry): the answer to a sign-in or sign-out.
 */
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {

    void onSuccess(int code);

    void onFailure(int code, String msg);
}
