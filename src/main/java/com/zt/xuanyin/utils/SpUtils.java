/*
 * Stores one string under key in the private xuanyin preferences file; apply writes to disk
 * asynchronously.
 */
package com.zt.xuanyin.utils;

import android.content.Context;

/**
 * SDK 自己的 SharedPreferences
 */
public class SpUtils {

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences("xuanyin", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
