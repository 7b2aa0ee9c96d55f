/*
 * Shows toasts through one shared Toast, so a new message replaces the text of the one on screen
 * instead of queueing behind it. Each show method creates the Toast on first use from
 * AppContext.getInstance(), then only changes its text and duration; cancelToast hides it and
 * drops it so the next call starts fresh. Setting enabled to false makes every show method return
 * without showing anything.
 */
package com.zaltanix.buydiscounts.util;

import android.widget.Toast;

import com.zaltanix.buydiscounts.AppContext;

public class ToastUtils {
    public static boolean enabled = true;
    /**
     * Shared by all four show methods; null until the first show and again after cancelToast.
     */
    private static Toast currentToast = null;

    public static void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    public static void showShort(int resId) {
        if (!enabled) {
            return;
        }

        if (currentToast == null) {
            currentToast = Toast.makeText(AppContext.getInstance(), resId, Toast.LENGTH_SHORT);
        } else {
            // Reusing the Toast keeps it on screen and swaps its text, so rapid calls show only
            // the latest message.
            currentToast.setText(resId);
            currentToast.setDuration(Toast.LENGTH_SHORT);
        }

        currentToast.show();
    }

    public static void showShort(String text) {
        if (!enabled) {
            return;
        }
        if (currentToast == null) {
            currentToast = Toast.makeText(AppContext.getInstance(), text, Toast.LENGTH_SHORT);
        } else {
            currentToast.setText(text);
            currentToast.setDuration(Toast.LENGTH_SHORT);
        }

        currentToast.show();
    }

    public static void showLong(int resId) {
        if (!enabled) {
            return;
        }

        if (currentToast == null) {
            currentToast = Toast.makeText(AppContext.getInstance(), resId, Toast.LENGTH_LONG);
        } else {
            currentToast.setText(resId);
            currentToast.setDuration(Toast.LENGTH_LONG);
        }

        currentToast.show();
    }

    public static void showLong(String text) {
        if (!enabled) {
            return;
        }
        if (currentToast == null) {
            currentToast = Toast.makeText(AppContext.getInstance(), text, Toast.LENGTH_LONG);
        } else {
            currentToast.setText(text);
            currentToast.setDuration(Toast.LENGTH_LONG);
        }

        currentToast.show();
    }
}
