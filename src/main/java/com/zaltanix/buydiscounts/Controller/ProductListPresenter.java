/*
 * Drives a paged product list: it picks a linear or two-column grid layout, builds the adapter
 * that binds each product, and fetches pages of 20 from ApiClient as the user scrolls. initList
 * sets the layout manager and calls setupAdapter, which attaches the adapter and the load-more
 * listener and requests the first page; initList then wires pull-to-refresh through
 * RefreshController. Each non-empty page is appended to the adapter and advances pageNumber. A
 * refresh arrives through onCancel, which resets paging, clears dataList and rebuilds everything.
 * Tapping an item opens its detail page through the Alibaba Baichuan trade SDK.
 */
package com.zaltanix.buydiscounts.Controller;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseActivity;
import com.zaltanix.buydiscounts.base.BaseRecyclerAdapter;
import com.zaltanix.buydiscounts.entity.bean.WashSnapUp;
import com.zaltanix.buydiscounts.presenter.api.ApiClient;
import com.zaltanix.buydiscounts.presenter.callback.CancelableView;
import com.zaltanix.buydiscounts.presenter.callback.RequestCallback;
import com.zaltanix.buydiscounts.presenter.callback.ViewHolderBinder;
import com.zaltanix.buydiscounts.presenter.refresh.SuperEasyRefreshLayout;
import com.zaltanix.buydiscounts.util.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListPresenter implements CancelableView {
    private Activity activity;
    private BaseActivity host;
    /**
     * Handed to the adapter. The click handler reads items from it by position, and onCancel
     * clears it before a rebuild.
     */
    private List<WashSnapUp.DataBean> dataList = new ArrayList<>();
    /**
     * Next page to request. initList and onCancel reset it to 1, and it advances only after a page
     * that returned items.
     */
    private int pageNumber;
    private BaseRecyclerAdapter adapter;
    private RecyclerView recyclerView;
    private ViewHolderBinder itemRenderer;
    private SuperEasyRefreshLayout refreshLayout;
    private boolean firstLoad;
    private View emptyView;

    /**
     * A new instance is made on every initList, so each rebuild registers the refresh listener
     * again.
     */
    private RefreshController refreshController;
    /**
     * Remembered so that onCancel rebuilds with the same layout style.
     */
    private boolean isListLayout;


    public ProductListPresenter(Activity activity, BaseActivity host, RecyclerView recyclerView, SuperEasyRefreshLayout refreshLayout) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.host = host;
    }

    /**
     * Uses adapter inside its callbacks, so setupAdapter must have run before this is called.
     */
    public void loadNextPage() {
        ApiClient.getInstance().fetchSnapUpList(pageNumber, 20, new RequestCallback<WashSnapUp>() {
            @Override
            public void onComplete() {
                host.onRequestComplete();
            }

            @Override
            public void onNext(WashSnapUp renderData) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // A null or empty page ends load-more and leaves pageNumber unchanged.
                if (renderData.getData() == null || renderData.getData().size() == 0) {
                    adapter.loadMoreEnd();
                } else {

                    adapter.addData((Collection) renderData.getData());
                    adapter.loadMoreComplete();
                    // Incremented only after items were added: when page 1 succeeds, the next
                    // request asks for page 2.
                    pageNumber++;
                }
            }

            @Override
            public void onError(Throwable error) {
                // 停止刷新，加载更多显示失败，点击可重试
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // pageNumber is left as is, so a retry requests the same page again.
                adapter.loadMoreFail();
            }
        });

    }


    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setItemRenderer(ViewHolderBinder itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

    /**
     * Order matters here: the layout manager is set before the adapter, and setting up the adapter
     * issues the first request.
     */
    public void initList(boolean isListLayout) {

        pageNumber = 1;
        this.isListLayout = isListLayout;
        RecyclerView.LayoutManager layoutManager;
        int layoutId;
        if (isListLayout) {
            layoutId = R.layout.list_item;
            layoutManager = new LinearLayoutManager(activity);
        } else {
            layoutId = R.layout.grad_item;
            // Two columns in grid mode.
            layoutManager = new GridLayoutManager(activity, 2);
        }

        recyclerView.setLayoutManager(layoutManager);
        setupAdapter(isListLayout, layoutId);

        refreshController = new RefreshController();
        refreshController.setupRefresh(activity, refreshLayout, this);

    }

    /**
     * isListLayout is final so the binder below can choose between the view ids of the two item
     * layouts.
     */
    public void setupAdapter(final boolean isListLayout, int layout) {
        try {
            adapter = new BaseRecyclerAdapter<>(layout, dataList, new ViewHolderBinder<WashSnapUp.DataBean>() {

                @Override
                public void bindItem(BaseViewHolder viewHolder, WashSnapUp.DataBean s) {
                    if (isListLayout) {
                        // List layout: the fields go to list_item views, and the reserve price is
                        // drawn struck through.
                        ImageLoader.getInstance().displayRoundedImage(activity, s.getPicUrl(), viewHolder.getView(R.id.Novel_imag), 0);
                        viewHolder.setText(R.id.commodity_name, s.getTitle());
                        viewHolder.setText(R.id.price, "活动价");
                        viewHolder.setText(R.id.commodity_number_securities, "立即抢购>");
                        viewHolder.setText(R.id.commodity_price, "淘宝价：" + s.getReservePrice());
                        viewHolder.setText(R.id.commodity_sales_volume, "销量:" + s.getSoldNum());
                        viewHolder.setText(R.id.commodity_securities, "￥"+s.getZkFinalPrice());
                        ((TextView) viewHolder.getView(R.id.commodity_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        // Grid layout: the same fields are mapped onto grad_item views, again with
                        // the reserve price struck through.
                        viewHolder.setText(R.id.grad_item_price, "淘宝价：" + s.getReservePrice());
                        viewHolder.setText(R.id.grad_item_sales_volume, "销量:" + s.getSoldNum());
                        viewHolder.setText(R.id.grad_item_securities, "￥"+s.getZkFinalPrice());
                        viewHolder.setText(R.id.grad_item_details, s.getTitle());
                        ((TextView) viewHolder.getView(R.id.grad_item_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        ImageLoader.getInstance().displayRoundedImage(activity, s.getPicUrl(), viewHolder.getView(R.id.grad_item_image), 0);

                    }

                }
            });

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Builds the SDK call: an H5 show mode, a detail page keyed by the item's
                    // numIid as a string, the taoke parameters, and these custom parameters.
                    Map<String, String> customParam = new HashMap<String, String>();
                    customParam.put("isv_code", "appisvcode");
                    customParam.put("alibaba", "阿里巴巴");
                    AlibcShowParams showParams = new AlibcShowParams(OpenType.H5, false);
                    AlibcDetailPage page = new AlibcDetailPage(dataList.get(position).getNumIid() + "");
                    AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams();
                    alibcTaokeParams.adzoneid = "YOUR_ADZONE_ID";
                    alibcTaokeParams.pid = "YOUR_TAOKE_PID";
                    alibcTaokeParams.subPid = "YOUR_TAOKE_PID";
                    alibcTaokeParams.extraParams = new HashMap<>();
                    alibcTaokeParams.extraParams.put("taokeAppkey", "YOUR_APP_KEY");
                    AlibcTrade.show(activity, page, showParams, alibcTaokeParams, customParam, new DemoTradeCallback());
                }
            });
            // Passing recyclerView lets the adapter fire onLoadMoreRequested when scrolling nears
            // the end, which fetches the next page.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadNextPage();
                }
            }, recyclerView);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // Starts the first fetch. When called from initList, pageNumber is 1 at this point.
            loadNextPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCancel() {
        // Reached from pull-to-refresh through RefreshController. Clearing dataList before
        // initList means the rebuilt adapter starts empty and page 1 is fetched again.
        pageNumber = 1;
        dataList.clear();
        initList(isListLayout);
    }
}
