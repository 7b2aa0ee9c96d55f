/*
 * Static helpers that read from the Context: the download directory under the app cache, screen
 * size and density from the current display metrics, unit conversion, and the package name.
 */
package com.zt.xuanyin.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.File;

/**
 * 设备与应用信息
 */
public class AppInfoUtils {

    /** 下载与监测返回内容的保存目录，应用私有缓存下的 download */
    public static String getDownloadPath(Context context) {
        File dir = new File(context.getCacheDir(), "download");
        // mkdirs returns false when the directory already exists; the result is ignored and the
        // path is returned either way.
        dir.mkdirs();
        return dir.getPath();
    }

    /** 屏幕宽x高，如 1080x1920 */
    public static String getDisplayInfo(Context context) {
        return screenWidth(context) + "x" + screenHeight(context);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Converts a value in the given TypedValue unit to pixels, e.g. 16 in COMPLEX_UNIT_DIP at
     * density 2.0 gives 32.0.
     */
    public static float applyDimension(Context context, int unit, float value) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(unit, value, metrics);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
