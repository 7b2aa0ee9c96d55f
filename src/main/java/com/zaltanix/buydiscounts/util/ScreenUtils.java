/*
 * Reports screen size and the status bar and action bar heights, and converts between pixels and
 * dp or sp. Every size and conversion uses one DisplayMetrics object, read from the system
 * resources when the class loads. Results therefore follow system density and font scale, not any
 * particular Activity's resources.
 */
package com.zaltanix.buydiscounts.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;

public class ScreenUtils {

    private static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    public static int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        return displayMetrics.heightPixels;
    }

    public static int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's own status_bar_height dimension and returns 0 when it is not
        // found.
        int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = Resources.getSystem().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getActionBarHeight(Context context) {
        TypedArray styledAttributes = null;
        try {
            styledAttributes = context.getTheme().obtainStyledAttributes(
                    new int[]{android.R.attr.actionBarSize});
            // Resolves actionBarSize from the context's theme and returns 0 when the theme does
            // not define it. The finally block recycles the TypedArray even if an exception is
            // thrown.
            return styledAttributes.getDimensionPixelSize(0, 0);
        } finally {
            if (styledAttributes != null)
                styledAttributes.recycle();
        }
    }

    /**
     * Prefers the top of the window's visible frame, where content begins. It falls back to the
     * status bar height when there is no activity, no window, or that top is 0.
     */
    public static int getVisibleTopOffset(Activity activity) {
        if (activity == null) {
            return getStatusBarHeight();
        }
        Rect rect = new Rect();
        Window window = activity.getWindow();
        if (window != null) {
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            if (rect.top > 0)
                return rect.top;
        }
        return getStatusBarHeight();
    }

    private static int toPixels(int unit, float value) {
        float valuePixels = TypedValue.applyDimension(unit, value, displayMetrics);
        return Math.round(valuePixels);
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 10 dp is 27.5 and returns 28.
     */
    public static int dpToPx(float dp) {
        return toPixels(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public static int spToPx(float sp) {
        return toPixels(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public static int pxToSp(float px) {
        final float currentFontScale = displayMetrics.scaledDensity;
        return Math.round(px / currentFontScale);
    }

    /**
     * Also rounds: at density 2.75, 100 px is 36.36 and returns 36, so a px to dp to px round trip
     * can drift by a pixel or more.
     */
    public static int pxToDp(float px) {
        final float scale = displayMetrics.density;
        return Math.round(px / scale);
    }
}
