/*
 * Checks a list of Android runtime permissions against the context stored by getInstance. If at
 * least one permission is already granted, it calls the callback, and it asks the system for all
 * missing ones in a single request. getInstance must be called first, and with an Activity,
 * because requestPermissions reads that static context and casts it to Activity. Each getInstance
 * call replaces the stored context, and the returned instance holds no state of its own, since
 * every other member is static.
 */
package com.zaltanix.buydiscounts.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zaltanix.buydiscounts.presenter.callback.StringListCallback;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    private static PermissionHelper instance = null;
    private static Context appContext;

    public static PermissionHelper getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    public static String[] REQUIRED_PERMISSIONS = {
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE",
            "android.permission.GET_TASKS",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.CHANGE_CONFIGURATION",
            "android.permission.MOUNT_UNMOUNT_FILESYSTEMS",
            "android.permission.INSTALL_SHORTCUT"
    };

    /**
     * The callback fires once when any of the permissions is already granted. Any missing permissions are then requested together with request code 1, which results
     * must be matched against.
     */
    public static void requestPermissions(String[] permissions, StringListCallback callback) {
        List<String> lackedPermission = new ArrayList<>();
        boolean anyGranted = false;
        for (int i = 0; i < permissions.length; i++) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(appContext, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                lackedPermission.add(permissions[i]);
            } else {
                anyGranted = true;
            }
        }
        if (anyGranted) {
            callback.onComplete();
        }
        if (!lackedPermission.isEmpty()) {
            // The results arrive in the Activity's onRequestPermissionsResult, not through this
            // callback.
            android.support.v4.app.ActivityCompat.requestPermissions((Activity) appContext, lackedPermission.toArray(new String[lackedPermission.size()]), 1);
        }
    }

    public static void requestRequiredPermissions(StringListCallback callback) {
        // Below API 23 nothing is checked or requested, and the callback is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(REQUIRED_PERMISSIONS, callback);
        }
    }

}
