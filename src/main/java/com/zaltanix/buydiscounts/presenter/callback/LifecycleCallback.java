/*
 * Pair of notifications for something being shown and then dismissed.
 */
package com.zaltanix.buydiscounts.presenter.callback;

/**
 * 显示/隐藏回调
 */

public interface LifecycleCallback {
    void onShow();

    void onDismiss();
}
