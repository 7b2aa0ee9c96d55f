/*
 * Turns every broadcast it receives into onProgress(1) on the callback given to init. The intent
 * is never inspected, so any action it is registered for triggers it, and broadcasts that arrive
 * before init are dropped.
 */
package com.zt.xuanyin.down;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zt.xuanyin.callback.ProgressCallback;

/**
 * 应用安装完成的广播：回调进度 1
 */
public class DataInstallReceiver extends BroadcastReceiver {
    private ProgressCallback callback;

    public void init(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null) {
            callback.onProgress(1);
        }
    }
}
