/*
 * Process-wide static latitude and longitude strings that any class can read or overwrite.
 */
package com.zt.xuanyin.down;

/**
 * 最近一次得到的位置
 */
public class LocationInfo {
    public static String latitude = "";
    public static String longitude = "";
}
