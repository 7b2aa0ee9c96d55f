/*
 * Connects a SuperEasyRefreshLayout's pull-to-refresh gesture to a CancelableView, calling its
 * onCancel on each refresh; nothing is registered when the layout is null.
 */
package com.zaltanix.buydiscounts.Controller;

import android.app.Activity;

import com.zaltanix.buydiscounts.presenter.callback.CancelableView;
import com.zaltanix.buydiscounts.presenter.refresh.SuperEasyRefreshLayout;

public class RefreshController {
    public void setupRefresh(final Activity activity, SuperEasyRefreshLayout refreshLayout, final CancelableView cancelable) {

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SuperEasyRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    cancelable.onCancel();
                }
            });
        }


    }


}
