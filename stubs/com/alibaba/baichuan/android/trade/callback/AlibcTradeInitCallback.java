/*
 * Stand-in for the Alibaba Baichuan trade SDK's init callback (trade service; not served by any
 * registry).
 */
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
