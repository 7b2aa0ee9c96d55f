package com.zaltanix.buydiscounts.presenter.callback;

import java.util.List;

/**
 * 字符串列表数据回调
 */
public interface StringListCallback {
    /**
     * 加载数据
     * @param str 被加载的数据
     */
    void onStringsLoaded(List<String> str);
    /**
     * 加载完成
     */
    void onComplete();
}
