package com.zaltanix.buydiscounts.presenter.callback;

/**
 * 通用数据请求回调接口
 */
public interface RequestCallback<T> {
    /**
     * 请求完成
     */
    void onComplete();

    /**
     * 当onNext时调用
     */
    void onNext(T obj);

    /**
     * 当onError时调用
     *
     * @param e 处理error
     */
    void onError(Throwable e);
}
