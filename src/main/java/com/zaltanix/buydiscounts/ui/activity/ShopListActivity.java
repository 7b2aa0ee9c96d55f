package com.zaltanix.buydiscounts.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.zaltanix.buydiscounts.Controller.SearchListController;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseActivity;
import com.zaltanix.buydiscounts.presenter.refresh.SuperEasyRefreshLayout;
import com.zaltanix.buydiscounts.util.AppUtils;

/**
 * 栏目商品列表：标题栏带返回；栏目 id 大于 0 时列出该栏目的商品，为 0（或没有）时按标题搜索
 */
public class ShopListActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("title");
        String columnId = getIntent().getStringExtra("column_id");
        findViewById(R.id.shop_list_bar).getLayoutParams().height = AppUtils.getStatusBarHeight(this);
        showFileHead(title);
        int column = TextUtils.isEmpty(columnId) ? 0 : Integer.parseInt(columnId);
        SearchListController controller = new SearchListController(this, this,
                (RecyclerView) findViewById(R.id.shop_list_recycler), (SuperEasyRefreshLayout) findViewById(R.id.shop_list_swipe_refresh));
        controller.search("关键词搜索", column > 0 ? "" : title, "", true, false, column);
    }
}
