package com.zaltanix.buydiscounts.util;

import android.os.Build;

/**
 * 系统 ROM 的种类：魅族的 FLYME，其余为 ANDROID_NATIVE；以及是否支持浅色状态栏
 */
public class RomUtils {

    public static String getRomType() {
        // Case-insensitive match on Build.DISPLAY. A null display counts as ANDROID_NATIVE.
        return Build.DISPLAY != null && Build.DISPLAY.toUpperCase().contains("FLYME") ? "FLYME" : "ANDROID_NATIVE";
    }

    public static boolean isLightStatusBarSupported() {
        // Requires API 23 (M) or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
