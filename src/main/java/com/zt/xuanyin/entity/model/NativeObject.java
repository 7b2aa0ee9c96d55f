/*
 * Gson fills these public fields by name from one element of the reply's ads array; fields absent
 * from the JSON stay null or 0.
 */
package com.zt.xuanyin.entity.model;

import java.util.List;

/**
 * 广告服务器返回的一条广告，字段名与返回的 JSON 一致
 */
public class NativeObject {
    public int id;
    public String sdk_code;
    public String title;
    public String desc;
    public String link;
    public String deeplink;
    public int click_action;
    public String banner_imgsrc;
    public List<String> native_imgs;
    public String html;
    /**
     * VideoActivity.launch passes this value to the player as the video path.
     */
    public String video_url;
    public int width;
    public int height;
    public List<String> exposure_tracking;
    public List<String> click_tracking;
    /**
     * Null when the reply has no extend_tracking object; otherwise Gson fills the nested lists by
     * name as well.
     */
    public ExtendTracking extend_tracking;

    /**
     * 唤起与下载安装各阶段的监测地址
     */
    public static class ExtendTracking {
        public List<String> deeplink_evoke;
        public List<String> download_start;
        public List<String> download_complete;
        public List<String> installation_start;
        public List<String> installation_complete;
    }
}
