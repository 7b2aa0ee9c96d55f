/*
 * Builds a view intent for a deep link, checks whether any activity can handle it, and starts it
 * before reporting the evoke tracking URLs.
 */
package com.zt.xuanyin.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zt.xuanyin.controller.Tracker;

import java.util.List;

/**
 * 深度链接：已安装能处理它的应用时唤起该应用，并上报唤起监测
 */
public class DeepLinkHelper {
    private static final DeepLinkHelper instance = new DeepLinkHelper();

    public static DeepLinkHelper getInstance() {
        return instance;
    }

    private static Intent intentFor(String deeplink) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        // NEW_TASK lets a non-Activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public boolean canHandle(Context context, String deeplink) {
        return !context.getPackageManager().queryIntentActivities(intentFor(deeplink), 0).isEmpty();
    }

    /**
     * Does not call canHandle itself. With no handler, startActivity throws
     * ActivityNotFoundException and the tracking call is never reached.
     */
    public void openDeepLink(Context context, String deeplink, List<String> evokeTracking) {
        context.startActivity(intentFor(deeplink));
        new Tracker().trackUrls(context, evokeTracking);
    }
}
