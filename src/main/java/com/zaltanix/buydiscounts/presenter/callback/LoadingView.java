package com.zaltanix.buydiscounts.presenter.callback;

/**
 * 加载视图对象接口
 */
public interface LoadingView {

    /**
     * 传递消息
     */
    void showMessage(String msg);

    /**
     * 显示加载动画
     */
    void showLoading();

    /**
     * 隐藏加载动画
     */
    void hideLoading();
}
