/*
 * Reports whether a call comes within 500 ms of the last accepted call. The timestamp is static,
 * so every caller shares one window, and rejected calls do not move it.
 */
package com.zaltanix.buydiscounts.util;

public class ClickThrottle {

    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        long currTime = System.currentTimeMillis();
        boolean isFastClick;
        isFastClick = currTime - lastClickTime < 500;
        if (!isFastClick) {
            lastClickTime = currTime;
        }
        return isFastClick;
    }
}
