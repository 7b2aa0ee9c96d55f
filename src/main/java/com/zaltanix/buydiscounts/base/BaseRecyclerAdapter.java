/*
 * A list adapter that needs no subclass: BaseQuickAdapter inflates layoutResId for each row and
 * calls convert, which hands the row's holder and item to the given ViewHolderBinder.
 */
package com.zaltanix.buydiscounts.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltanix.buydiscounts.presenter.callback.ViewHolderBinder;

import java.util.List;

/**
 * 通用列表适配器：每一项由 ViewHolderBinder 绑定到 layoutResId 布局
 */
public class BaseRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private final ViewHolderBinder<T> binder;

    public BaseRecyclerAdapter(int layoutResId, List<T> data, ViewHolderBinder<T> binder) {
        super(layoutResId, data);
        this.binder = binder;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // binder must be non-null.
        binder.bindItem(helper, item);
    }
}
