package com.zaltanix.buydiscounts.presenter.callback;

import android.view.View;

import com.zaltanix.buydiscounts.base.BasicDialog;

/**
 * 通用对话框回调
 */
public interface DialogClickListener {
    /**
     * Dialog 子控件单击回调接口
     * @param dialog BasicDialog 对象
     * @param view 子控件对象
     */
    void onDialogClick(BasicDialog dialog, View view);
}
