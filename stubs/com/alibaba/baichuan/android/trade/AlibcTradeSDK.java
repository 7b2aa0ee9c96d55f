/*
 * Stand-in for the Alibaba Baichuan trade SDK (trade service; not served by any registry).
 * Initialisation always succeeds.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        // The callback answers before asyncInit returns, whereas the real SDK initialises in the
        // background.
        callback.onSuccess();
    }
}
