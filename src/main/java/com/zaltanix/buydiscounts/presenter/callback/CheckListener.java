package com.zaltanix.buydiscounts.presenter.callback;

/**
 * Reports an item's position together with its new checked state.
 */
public interface CheckListener {
    /**
     * Item 选中状态变化回调
     *
     * @param position Item位置
     * @param isCheck  选中状态
     */
    void onCheckChanged(int position, boolean isCheck);
}
