/*
 * Base for the app's pages: onCreateView only inflates the layout, and once the view exists
 * onViewCreated runs initView with it, then initData and onInitData, in that order.
 */
package com.zaltanix.buydiscounts.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页面模板：onCreateView 填充 getLayoutId 的布局（子类在其后绑定视图），视图建好后依次调用
 * initView、initData 和 onInitData。
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected void initData() {
    }

    protected void onInitData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        onInitData();
    }
}
