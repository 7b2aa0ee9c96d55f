/*
 * Click listener that drops clicks arriving too soon after the last accepted one and passes the
 * rest on to onSafeClick.
 */
package com.zaltanix.buydiscounts.presenter.callback;

import android.view.View;

/**
 * 快速点击的处理
 */

public abstract class SafeClickListener implements View.OnClickListener {

    private long intervalMillis = 400;
    /**
     * Static, so all instances share one window: an accepted click on one view can suppress a
     * click on another.
     */
    private static long lastClickTime;

    public SafeClickListener() {
    }

    public SafeClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View v) {

        if (isFastClick()) {
            return;
        }

        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);

    private boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        long timeD = currentClickTime - lastClickTime;
        // Example with 400 ms: after a click accepted at 1000, a click at 1300 is dropped without
        // moving lastClickTime, and one at 1400 or later is accepted. A difference of zero or less
        // also counts as accepted.
        if (timeD > 0 && timeD < intervalMillis) {
            flag = true;
        } else {
            flag = false;
            lastClickTime = currentClickTime;
        }
        return flag;
    }
}
