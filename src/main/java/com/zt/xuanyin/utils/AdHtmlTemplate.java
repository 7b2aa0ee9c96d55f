package com.zt.xuanyin.utils;

/**
 * 横幅广告网页：AdDispatcher 分发广告时填入第一条广告的 html
 */
public class AdHtmlTemplate {

    public static String html = "";
}
