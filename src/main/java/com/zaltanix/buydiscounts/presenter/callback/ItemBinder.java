package com.zaltanix.buydiscounts.presenter.callback;

import android.databinding.ViewDataBinding;

/**
 * Two forms: one receives the item's data binding, the other only the data and position.
 */
public interface ItemBinder<E, T extends ViewDataBinding> {

    /**
     * 绑定当前item视图到包含数据的数据绑定控制器
     *
     * @param binding  数据绑定控制器
     * @param obj      视图对应的数据对象
     * @param position 被绑定的item视图的位置
     */
    void bindItem(T binding, E obj, int position);

    /**
     * 绑定当前item视图到数据的接口
     *
     * @param obj      视图对应的数据对象
     * @param position 被绑定的item视图的位置
     */
    void bindItem(E obj, int position);
}
