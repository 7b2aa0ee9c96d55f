/*
 * Each setter returns an InsertDialogController, so width, height, name, listener and HTML can be
 * set in one chained expression, followed by the separate buildContent and showDialog calls.
 */
package com.zt.xuanyin.callback;

/**
 * 插屏对话框的设置与显示
 */
public interface InsertDialogController {

    InsertDialogController setWidth(int width);

    InsertDialogController setHeight(int height);

    InsertDialogController setName(String name);

    InsertDialogController setListener(AdStateCallback listener);

    InsertDialogController setHtml(String htmlContent);

    void buildContent();

    void showDialog();
}
