package com.zaltanix.buydiscounts.presenter.callback;

/**
 * 分页视图对象接口
 */
public interface PagingView {

    /**
     * 刷新
     */
    void onRefresh();

    /**
     * 加载更多
     */
    void onLoadMore();
}
