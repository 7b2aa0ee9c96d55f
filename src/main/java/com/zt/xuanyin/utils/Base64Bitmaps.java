/*
 * Holds one embedded PNG as a Base64 string and decodes such strings into Bitmaps.
 */
package com.zt.xuanyin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 内置图片（Base64 编码的 PNG）。关闭按钮是一个深灰色圆形的占位图。
 */
public class Base64Bitmaps {

    public static final String closeButtonPng = "iVBORw0KGgoAAAANSUhEUgAAAB4AAAAeCAYAAAA7MK6iAAAAXklEQVR42u3XwQ0AIAgDQEZk/ziMAxgjKlCMJeF9vKCIVC9VbZZOB90GOAWvBvBCt3Bv1IRHoUscAkejUxwCZ6EDTpgwYcJPbK86R+K/ewyNPtCwB4230EAPf2GiqgMa74ydEncTAwAAAABJRU5ErkJggg==";

    /**
     * Invalid Base64 makes Base64.decode throw IllegalArgumentException, and bytes that are not an
     * image make BitmapFactory return null.
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
