package com.zaltanix.buydiscounts.presenter.callback;

/**
 * Receives data as Object, so a receiver must cast it.
 */
public interface DataCallback{
    /**
     * 加载数据完成，数据通过该方法传递
     * @param obj 传递的数据对象
     */
    void onData(Object obj);
}
