package com.zaltanix.buydiscounts.presenter.callback;

/**
 * 可取消视图对象接口
 */
public interface CancelableView {

    /**
     * 取消操作
     */
    void onCancel();
}
