/*
 * Drives one paged list of commodities: initList sets up the RecyclerView with a fresh adapter,
 * and loadData asks the shared ApiClient for the current page with this object as the callback.
 * onNext appends each page's items, signals load completion after a short delay and advances the
 * page counter; an empty page ends paging and an error marks the load as failed. bindViews must be
 * called before initList, and the adapter exists only after initList, which is also the only path
 * that starts a request.
 */
package com.zaltanix.buydiscounts.Controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseRecyclerAdapter;
import com.zaltanix.buydiscounts.entity.bean.QueryCommodity;
import com.zaltanix.buydiscounts.entity.ui.PopupItem;
import com.zaltanix.buydiscounts.presenter.api.ApiClient;
import com.zaltanix.buydiscounts.presenter.callback.ModelCallback;
import com.zaltanix.buydiscounts.presenter.callback.PagingView;
import com.zaltanix.buydiscounts.presenter.callback.RequestCallback;
import com.zaltanix.buydiscounts.presenter.callback.ViewHolderBinder;
import com.zaltanix.buydiscounts.presenter.refresh.SuperEasyRefreshLayout;
import com.zaltanix.buydiscounts.ui.activity.ShopDetailsActivity;
import com.zaltanix.buydiscounts.ui.fragment.ColumnFragment;
import com.zaltanix.buydiscounts.util.AppUtils;
import com.zaltanix.buydiscounts.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommodityListController implements RequestCallback<QueryCommodity> {
    private RecyclerView recyclerView;
    private ColumnFragment fragment;
    private Activity activity;
    private BaseRecyclerAdapter adapter;
    private List<PopupItem> popupItems = new ArrayList<>();
    /**
     * Handed to each new adapter as its data list; the click handler reads items from it by
     * position.
     */
    private List<QueryCommodity.DataBean> commodities = new ArrayList<>();
    /**
     * Next page to request, starting at 1; only a non-empty response moves it forward.
     */
    private int page;
    private SuperEasyRefreshLayout refreshLayout;
    private ModelCallback listener;
    private PagingView loadMoreListener;
    private int scrollState;


    public CommodityListController(Activity activity) {
        this.activity = activity;
        page = 1;
    }

    public void bindViews(RecyclerView recyclerView, SuperEasyRefreshLayout refreshLayout, ColumnFragment fragment) {
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.isAdded();
    }

    @Override
    public void onNext(QueryCommodity result) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // A missing or empty page tells the adapter there is nothing more to load, and page stays
        // where it is.
        if (result.getData() == null || result.getData().size() == 0) {
            adapter.loadMoreEnd();
        } else {

            adapter.addData(result.getData());
            // The Handler posts on the calling thread's looper; completion is signalled 100 ms
            // after the new rows are added.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    //延迟通知加载完成
                    adapter.loadMoreComplete();
                }
            }, 100);

            // Advanced only after a non-empty page, so an error or empty response leaves the next
            // request on the same page.
            page++;
        }
    }

    public void setListener(ModelCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable t) {
        // Marks the load as failed; page is unchanged, so the next load-more asks for the same
        // page again.
        adapter.loadMoreFail();
    }

    public void setLoadMoreListener(PagingView loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Creates a new adapter over the cleared list on each call, starting again at page 1.
     */
    public void initList(String pId, String tId) {
        try {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // Cleared and reset so a new category starts from page 1 with an empty list.
            commodities.clear();
            page = 1;
            adapter = new BaseRecyclerAdapter<QueryCommodity.DataBean>(R.layout.list_item, commodities, new ViewHolderBinder<QueryCommodity.DataBean>() {
                @Override
                public void bindItem(BaseViewHolder item, QueryCommodity.DataBean s) {
                    ImageLoader.getInstance().displayRoundedImage(activity, s.getPictUrl(), item.getView(R.id.Novel_imag), 1);
                    item.setText(R.id.commodity_name, s.getTitle());
                    // Coupon text with a 元劵 suffix when a coupon exists, otherwise the location
                    // text.
                    item.setText(R.id.commodity_number_securities, TextUtils.isEmpty(s.getCouponInfo()) ? s.getProvcity() : s.getCouponInfo() + "元劵");
                    // Reserve price when present, otherwise the discounted price; the next line
                    // strikes the text through in both cases.
                    item.setText(R.id.commodity_price, (TextUtils.isEmpty(s.getReservePrice()) ? "折扣价：" + s.getZkFinalPrice() : "淘宝价：" + s.getReservePrice()));
                    ((TextView) item.getView(R.id.commodity_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    item.setText(R.id.commodity_sales_volume, "销量:" + AppUtils.formatVolume(s.getVolume()));
                    item.setText(R.id.commodity_securities, "￥" +s.getZkFinalPrice());
                    // The dot is turned into a slash because split takes a regular expression,
                    // where "." would match every character, e.g. "29.90" becomes "29/90".
                    String zk = s.getZkFinalPrice().replace('.', '/');

                    if (!TextUtils.isEmpty(s.getCouponInfo())) {
                        // Both values go through Integer.parseInt; a non-integer coupon or
                        // price keeps the plain price.
                        try {
                            // The coupon comes off the whole part only and the decimals are kept:
                            // price "29.90" with coupon "5" shows ￥24.90.
                            if (zk.split("/").length > 1) {
                                ((TextView)item.getView(R.id.commodity_securities)).setText("￥" + ((Integer.parseInt(zk.split("/")[0]) - Integer.parseInt(s.getCouponInfo())) + "." + zk.split("/")[1]));
                            } else {
                                ((TextView)item.getView(R.id.commodity_securities)).setText("￥" + (Integer.parseInt(s.getZkFinalPrice()) - Integer.parseInt(s.getCouponInfo())));
                            }
                        } catch (NumberFormatException e) {
                            // 券额或价格不是整数时保留上面显示的折扣价
                        }
                    }
                }
            });

            //跳转详细页
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the details screen for the tapped item, passing its id as a string and
                    // the item itself as a Parcelable extra.
                    Intent intent = new Intent(activity, ShopDetailsActivity.class);
                    intent.putExtra("NumIid", "" + commodities.get(position).getNumIid());
                    intent.putExtra("DataBean", (Parcelable) commodities.get(position));
                    activity.startActivity(intent);
                }
            });

            //上拉加载更多数据
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadData(pId, tId);
                }
            }, recyclerView);

            recyclerView.setAdapter(adapter);
            // The first page is requested only after the adapter is attached, so onNext always has
            // an adapter to append to.
            loadData(pId, tId);
            //将adapter回调给监听者
            if (listener != null) {
                listener.onModelReady(adapter);
            }

            // 换掉上一次加入的滚动监听，不让回调叠加
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //获取第一个可见view的位置
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // With scrollState 0, being at the first item asks the paging listener to
                    // refresh and anywhere else to load more; with 1 it always refreshes.
                    // onScrolled fires on every scroll step, so these calls can repeat many times
                    // per gesture.
                    if (scrollState == 0) {
                        if (firstItemPosition == 0) {
                            if (loadMoreListener != null) {
                                loadMoreListener.onRefresh();
                            }
                        } else {
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMore();
                            }
                        }
                    } else if (scrollState == 1) {
                        if (loadMoreListener != null) {
                            loadMoreListener.onRefresh();
                        }
                    }
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * The 优选 id uses the home product endpoint with 20 items per page; any other id, null or empty
     * included, searches materials under 分类 for that id. Both report back to this object.
     */
    private void loadData(String ID, String tID) {
        try {
            if (!TextUtils.isEmpty(ID) && ID.equals("优选")) {
                ApiClient.getInstance().fetchHomeProducts(page, 20, this);
            } else {
                ApiClient.getInstance().searchMaterials("分类", ID, "", false, page, "", this);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
