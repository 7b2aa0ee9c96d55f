package com.zaltanix.buydiscounts.presenter.callback;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds one item's data to its view holder.
 */
public interface ViewHolderBinder<T> {
    /**
     * 绑定当前item视图到数据的接口
     * @param holder ViewHolder
     * @param data 对应当前item的数据
     */
    void bindItem(BaseViewHolder holder, T data);
}
