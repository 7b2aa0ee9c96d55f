/*
 * A shared, mutable static string that any class can read or replace.
 */
package com.zt.xuanyin.utils;

/**
 * 广告网页模板：留空，横幅广告显示的是每条广告自己的 html
 */
public class AdHtmlTemplate {

    public static String html = "";
}
