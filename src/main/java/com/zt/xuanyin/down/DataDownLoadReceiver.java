/*
 * Turns every broadcast it receives into onProgress(0) on the callback given to init. The intent
 * is never inspected, so any action it is registered for triggers it, and broadcasts that arrive
 * before init are dropped.
 */
package com.zt.xuanyin.down;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zt.xuanyin.callback.ProgressCallback;

/**
 * 系统下载完成的广播：回调进度 0
 */
public class DataDownLoadReceiver extends BroadcastReceiver {
    private ProgressCallback callback;

    public void init(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null) {
            callback.onProgress(0);
        }
    }
}
