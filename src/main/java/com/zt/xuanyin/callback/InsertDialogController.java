package com.zt.xuanyin.callback;

/**
 * 插屏对话框的设置与显示
 */
public interface InsertDialogController {

    InsertDialogController createDialog(int width);

    InsertDialogController createDialogAt(int height);

    InsertDialogController createDialogNamed(String name);

    InsertDialogController createDialogFor(AdStateCallback listener);

    InsertDialogController createDialogTagged(String htmlContent);

    void hideDialog();

    void showDialog();
}
