/*
 * Shows a product list under a title bar. The title comes from the "title" intent extra, and a
 * spacer view is sized to the status bar height. Loading the list is handed to a
 * ProductListPresenter bound to the recycler and refresh layout. The back image finishes the
 * activity.
 */
package com.zaltanix.buydiscounts.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltanix.buydiscounts.Controller.ProductListPresenter;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseActivity;
import com.zaltanix.buydiscounts.presenter.refresh.SuperEasyRefreshLayout;
import com.zaltanix.buydiscounts.util.AppUtils;

public class WashSnapUpActivity extends BaseActivity {

    @BindView(R.id.shop_list_bar)
    TextView shopListBar;
    @BindView(R.id.finish_file_head)
    ImageView finishFileHead;
    @BindView(R.id.file_head_title)
    TextView fileHeadTitle;
    @BindView(R.id.file_co_option)
    TextView fileCoOption;
    @BindView(R.id.shop_list_recycler)
    RecyclerView shopListRecycler;
    @BindView(R.id.shop_list_swipe_refresh)
    SuperEasyRefreshLayout shopListSwipeRefresh;

    private String title,subtitle;    //标题

    private ProductListPresenter shopListController;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        // Also reads the "title" extra, which initViews puts in the header; it is null when the
        // caller passes no title.
        title = getIntent().getStringExtra("title");
        return R.layout.activity_shop_list;
    }

    @Override
    protected void initViews() {
        // All setup runs in one try block. An exception at any step is printed, and the steps
        // after it are skipped, including the list setup.
        try {
            ViewGroup.LayoutParams layoutParams = shopListBar.getLayoutParams();
            // Sizes the spacer to the status bar so the header sits below the status bar.
            layoutParams.height = AppUtils.getStatusBarHeight(this);
            shopListBar.setLayoutParams(layoutParams);
            finishFileHead.setVisibility(View.VISIBLE);
            fileHeadTitle.setVisibility(View.VISIBLE);
            fileHeadTitle.setText(title);
            shopListController = new ProductListPresenter(this, this,
                    shopListRecycler, shopListSwipeRefresh);
            shopListController.initList(true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick(R.id.finish_file_head)
    public void onViewClicked() {
        finish();
    }
}
