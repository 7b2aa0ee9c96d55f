/*
 * Shows the title bar and hands the history list and its empty picture to CommodityListHelper,
 * which fills the list; this screen keeps no state of its own.
 */
package com.zaltanix.buydiscounts.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zaltanix.buydiscounts.Controller.CommodityListHelper;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseActivity;

/**
 * 浏览记录：在本机看过的商品，最新的在前，点开进入详情
 */
public class HistoryBrowseActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_browse;
    }

    @Override
    protected void initViews() {
        showFileHead("浏览记录");
        ImageView empty = findViewById(R.id.history_empty);
        try {
            // A RuntimeException thrown anywhere inside loadCommodities, not only from the store,
            // ends in the catch below.
            new CommodityListHelper(this).loadCommodities((RecyclerView) findViewById(R.id.history_recycler), 1, empty);
        } catch (RuntimeException e) {
            // The store cannot run the list's stored condition; the empty picture shows instead.
            empty.setVisibility(View.VISIBLE);
        }
    }
}
