package com.zt.xuanyin.callback;

/**
 * 下载安装进度回调：0 下载完成，1 安装完成
 */
public interface ProgressCallback {

    /**
     * DataDownLoadReceiver sends 0 and DataInstallReceiver sends 1. The value is a stage, not a
     * percentage.
     */
    void onProgress(int progress);
}
