package com.zaltanix.buydiscounts.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 底部导航栏：是否存在，以及它的高度
 */
public class NavBarUtils {

    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // False when the framework has no config_showNavigationBar resource.
        return id > 0 && resources.getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Returns the configured size even when no bar is shown. Returns 0 when the dimen is
        // absent.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
