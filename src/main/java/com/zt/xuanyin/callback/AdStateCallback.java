/*
 * Five callbacks; InsertDialogController.setListener takes an implementation of this interface.
 */
package com.zt.xuanyin.callback;

/**
 * 广告展示状态回调
 */
public interface AdStateCallback {

    void onOpen();

    void onLoaded();

    void onClick();

    void onClose();

    void onError(String message);
}
