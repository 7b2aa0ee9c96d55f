package com.zaltanix.buydiscounts.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * Device, network and package facts, and the sales-volume formats. Screen and status-bar sizes
 * come from ScreenUtils.
 */
public class AppUtils {

    /**
     * False when the connectivity service is missing or there is no active network. True only when
     * the active network reports itself connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Returns Settings.Secure.ANDROID_ID unchanged, with no fallback value.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 0 means the package lookup failed, so never treat 0 as a real version.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Any package the package manager can resolve counts as installed. NameNotFoundException is
     * the only "not installed" signal.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * This overload and getSystemStatusBarHeight both delegate to ScreenUtils. Only the Context
     * overload reads the system dimen itself.
     */
    public static int getStatusBarHeight() {
        return ScreenUtils.getStatusBarHeight();
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, so the height falls back to
        // 0 instead of throwing.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getSystemStatusBarHeight() {
        return ScreenUtils.getStatusBarHeight();
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Volumes from ten thousand up are shown in 万 with one decimal, e.g. 12345 as "1.2万".
     */
    public static String formatVolume(int volume) {
        // Negative counts also take this branch, so -20000 stays "-20000".
        if (volume < 10000) {
            return String.valueOf(volume);
        }
        // Locale.CHINA fixes "." as the decimal mark. %.1f rounds, so 15000 gives "1.5万" and 99999
        // gives "10.0万".
        return String.format(java.util.Locale.CHINA, "%.1f万", volume / 10000f);
    }

    public static String formatSalesVolume(int volume) {
        // The prefix ends in an ASCII colon, e.g. 500 gives "销量:500".
        return "销量:" + formatVolume(volume);
    }
}
