/*
 * VideoActivity calls onLoadError on this interface when playback fails.
 */
package com.zt.xuanyin.callback;

/**
 * 视频广告事件回调：视频已下载可播放，或加载失败
 */
public interface AdEventCallback {

    void onLoad();

    void onLoadError(String message);
}
