/*
 * Callback that hands over a BaseRecyclerAdapter once its model has finished loading.
 */
package com.zaltanix.buydiscounts.presenter.callback;

import com.zaltanix.buydiscounts.base.BaseRecyclerAdapter;

public interface ModelCallback {
    /**
     * 模型加载完成回调
     * @param adapter 加载完成的adapter
     */
    void onModelReady(BaseRecyclerAdapter adapter);
}
