/*
 * Shows commodity beans in RecyclerViews: a selectable list read from the LitePal database and a
 * two-column grid of recommendations fetched through ApiClient. loadCommodities fills commodities
 * from the database, adds one false flag per row to selectedStates and builds the adapter over
 * commodities, so a row's list index, flag index and adapter position coincide. detailMode decides
 * whether tapping a row opens ShopDetailsActivity or toggles its check mark. deleteSelected,
 * selectAll and setDetailMode all call the adapter field, so loadCommodities must run before any
 * of them; loadRecommendations builds its own adapter and does not touch that field.
 */
package com.zaltanix.buydiscounts.Controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseRecyclerAdapter;
import com.zaltanix.buydiscounts.entity.bean.QueryCommodity;
import com.zaltanix.buydiscounts.entity.bean.QueryRecommend;
import com.zaltanix.buydiscounts.presenter.api.ApiClient;
import com.zaltanix.buydiscounts.presenter.callback.RequestCallback;
import com.zaltanix.buydiscounts.presenter.callback.ViewHolderBinder;
import com.zaltanix.buydiscounts.ui.activity.ShopDetailsActivity;
import com.zaltanix.buydiscounts.util.AppUtils;
import com.zaltanix.buydiscounts.util.ImageLoader;
import com.zaltanix.buydiscounts.util.UserDataDatabase;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * @Descibe 商品列表帮助类
 */

public class CommodityListHelper {
    /**
     * Used for the layout managers, image loading and starting ShopDetailsActivity.
     */
    private Context context;//上下文
    /**
     * True hides the check icons and makes a tap open the details page; false shows the icons and
     * makes a tap toggle selection.
     */
    private boolean detailMode;//是否为详情或编辑模式
    /**
     * Null until loadCommodities creates it.
     */
    private BaseRecyclerAdapter adapter;//适配器

    /**
     * Replaced by loadCommodities with the query result and then handed to the adapter;
     * deleteSelected refills it in place.
     */
    private List<QueryCommodity.DataBean> commodities = new ArrayList<>();//商品列表数据
    private List<QueryRecommend.DataBean> recommendList = new ArrayList<>();//推荐列表数据
    /**
     * Entry i is the check state of commodities entry i, so both lists must keep the same length
     * and order.
     */
    private List<Boolean> selectedStates = new ArrayList<>();//已选择的商品列表
    private UserDataDatabase userDatabase;//数据库
    /**
     * Kept from loadCommodities so deleteSelected can show or hide it after deleting.
     */
    private ImageView emptyView;//空页面的图片

    public CommodityListHelper(Context context) {
        this.context = context;
        // Starts in detail mode, so taps open details until setDetailMode(false) is called.
        this.detailMode = true;
        this.userDatabase = new UserDataDatabase(context, 1);
    }

    /**
     * 删除选中的商品列表
     */
    public void deleteSelected() {
        try {
            // Each selected row is deleted from the database by its numIid and removed from the
            // adapter and from the flags.
            for (int i = 0; i < selectedStates.size(); i++) {
                if (selectedStates.get(i)) {
                    LitePal.deleteAll(QueryCommodity.DataBean.class, "" +
                            "", commodities.get(i).getNumIid() + "");
                    adapter.remove(i);
                    selectedStates.remove(i);
                    // Removing shifts later rows down one place, so the scan restarts from 0;
                    // flags [F, T, T] remove index 1 twice and leave [F].
                    i = -1;
                }
            }
            // The flags are rebuilt as all false, one per remaining row.
            selectedStates.clear();
            for (int i = 0; i < commodities.size(); i++) {
                selectedStates.add(false);
            }
            // 重新读出的行放回适配器持有的同一个列表，下标与适配器保持一致
            commodities.clear();
            commodities.addAll(LitePal.where("CommissionRate = ?", "").order("id " +
                    "desc").find(QueryCommodity.DataBean.class));
            // Rebinds every row because the list contents were replaced wholesale.
            adapter.notifyDataSetChanged();
            // The empty image is hidden when rows remain and shown when none do; with no image set
            // neither branch runs.
            if (emptyView != null && commodities.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, leaving the list and flags as far as the steps
            // got.
            e.printStackTrace();
        }
    }

    /**
     * 加载列表
     *
     * @param recyclerView
     * @param type
     * @param empty
     */
    public void loadCommodities(RecyclerView recyclerView, int type,
                                ImageView empty) {
        this.emptyView = empty;
        // Type 0 runs the CommissionRate query, newest id first, and sets the empty image; type 1
        // runs a different query, also newest first, and leaves the image alone; any other type
        // keeps the previous list.
        switch (type) {
            case 0: {
                commodities = LitePal.where("CommissionRate = ?", "")
                        .order("id desc").find(QueryCommodity.DataBean.class);
                if (empty != null && commodities.size() > 0) {
                    empty.setVisibility(View.GONE);
                } else if (empty != null) {
                    empty.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1: {
                commodities = LitePal.where("", "0")
                        .order("id desc").find(QueryCommodity.DataBean.class);
                break;
            }
        }
        // One unselected flag is added per loaded row.
        for (int i = 0; i < commodities.size(); i++) {
            selectedStates.add(false);
        }
        try {
            // ScrollLinearLayoutManager starts with scrolling off, so this RecyclerView does not
            // scroll vertically by itself.
            recyclerView.setLayoutManager(new ScrollLinearLayoutManager(context));
            // The binder below runs for each visible row and reads the shared detailMode and
            // selectedStates at bind time.
            adapter = new BaseRecyclerAdapter<QueryCommodity.DataBean>(R.layout.list_item, commodities, new ViewHolderBinder<QueryCommodity.DataBean>() {
                @Override
                public void bindItem(BaseViewHolder viewHolder, QueryCommodity.DataBean item) {
                    //设置图片
                    ImageLoader.getInstance().displayRoundedImage(context,
                            item.getPictUrl(),
                            (ImageView) viewHolder.getView(R.id.Novel_imag), 0);
                    //优惠券
                    viewHolder.setText(R.id.commodity_number_securities,
                            TextUtils.isEmpty(item.getCouponInfo()) ?
                            item.getProvcity() : item.getCouponInfo() + "");
                    //原价
                    viewHolder.setText(R.id.commodity_price,
                            (TextUtils.isEmpty(item.getReservePrice()) ? item
                                    .getZkFinalPrice() : item.getReservePrice()) + "");
                    TextView textView = viewHolder.getView(R.id.commodity_price);
                    // setFlags replaces the paint's whole flag set with strike-through only,
                    // marking the original price.
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    //销量
                    viewHolder.setText(R.id.commodity_sales_volume, AppUtils.formatSalesVolume(item.getVolume()) + "");
                    //现价
                    viewHolder.setText(R.id.commodity_securities, item.getZkFinalPrice() + "");
                    // The dot is swapped for a slash before splitting because split takes a regex
                    // in which a bare dot matches any character; "19.90" gives ["19", "90"].
                    String[] currentPrice = item.getZkFinalPrice().replace('.', '/').split("/");
                    // With a coupon the shown price becomes the whole-number part minus the coupon
                    // amount, with the decimals kept: "19.90" and coupon "5" show 14.90, while
                    // "20" and "5" show 15.
                    if (!TextUtils.isEmpty(item.getCouponInfo())) {
                        try {
                            if (item.getZkFinalPrice().replace('.', '/').split("/").length > 1) {
                                ((TextView) viewHolder.getView(R.id.commodity_securities)).setText
                                        ((Integer.parseInt(currentPrice[0]) - Integer.parseInt(item
                                                .getCouponInfo())) + "." + currentPrice[1]);
                            } else {
                                ((TextView) viewHolder.getView(R.id.commodity_securities)).setText
                                        ((Integer.parseInt(item.getZkFinalPrice()) - Integer.parseInt(item
                                                .getCouponInfo())) + "");
                            }
                        } catch (NumberFormatException e) {
                            // 券额或价格不是整数时保留上面显示的折扣价
                        }
                    }
                    //商品名称
                    viewHolder.setText(R.id.commodity_name, item.getTitle());
                    ImageView collect = viewHolder.getView(R.id.card_collect);
                    // The check icon is shown only outside detail mode.
                    if (detailMode) {
                        collect.setVisibility(View.GONE);
                    } else {
                        collect.setVisibility(View.VISIBLE);
                    }
                    // The icon follows the flag at this row's adapter position, so a rebind after
                    // selectAll shows the new state.
                    collect.setImageResource(selectedStates.get(viewHolder.getAdapterPosition()) ? R.drawable.ic_check_circle_black_24dp2 : R.drawable.ic_check_circle_black_24dp);
                    // The position is read at click time rather than bind time so the toggle hits
                    // the flag of the row as it stands now.
                    collect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedStates.get(viewHolder.getAdapterPosition())) {
                                selectedStates.set(viewHolder.getAdapterPosition(), false);
                                collect.setImageResource(R.drawable.ic_check_circle_black_24dp);
                            } else {
                                selectedStates.set(viewHolder.getAdapterPosition(), true);
                                collect.setImageResource(R.drawable.ic_check_circle_black_24dp2);
                            }
                        }
                    });
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // In detail mode the tap opens ShopDetailsActivity with the numIid and the
                    // bean itself; the cast needs the bean to be Parcelable.
                    if (detailMode) {
                        Intent intent = new Intent(context, ShopDetailsActivity.class);
                        intent.putExtra("" +
                                "", commodities.get(position).getNumIid() + "");
                        intent.putExtra("DataBean", (Parcelable) commodities.get(position));
                        context.startActivity(intent);
                    } else {
                        // Outside detail mode the tap toggles the same flag and icon as the check
                        // icon's own listener.
                        if (selectedStates.get(position)) {
                            selectedStates.set(position, false);
                            ((ImageView) view.findViewById(R.id.card_collect)).setImageResource(R.drawable.ic_check_circle_black_24dp);
                        } else {
                            selectedStates.set(position, true);
                            ((ImageView) view.findViewById(R.id.card_collect)).setImageResource(R.drawable.ic_check_circle_black_24dp2);
                        }
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载推荐列表
     *
     * @param tkl
     * @param url
     * @param recyclerView
     */
    public void loadRecommendations(String tkl, String url, RecyclerView recyclerView) {
        // The grid is built only in onNext, once a response arrives; until then the RecyclerView
        // keeps whatever it showed.
        try {
            recommendList.clear();
            ApiClient.getInstance().searchMaterials(tkl, "",
                    "total_sales__des", false, 1, url,
                    new RequestCallback<QueryCommodity>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onNext(final QueryCommodity t) {
                            // A fresh adapter is built over the response data on each onNext; this
                            // local adapter hides the field, so selectAll and setDetailMode have
                            // no effect on the grid.
                            try {
                                BaseRecyclerAdapter adapter = new
                                        BaseRecyclerAdapter<QueryCommodity.DataBean>(R.layout.grad_item, t.getData(), new
                                                ViewHolderBinder<QueryCommodity.DataBean>() {
                                                    @Override
                                                    public void bindItem(BaseViewHolder viewHolder, QueryCommodity.DataBean item) {
                                                        //优惠券
                                                        viewHolder.setText(R.id.grad_item_number_securities, TextUtils.isEmpty(item
                                                                .getCouponInfo()) ? item
                                                                .getProvcity() : item.getCouponInfo() + "");
                                                        //原价
                                                        viewHolder.setText(R.id.grad_item_price, (TextUtils.isEmpty(item.getReservePrice()) ? item.getZkFinalPrice() : item.getReservePrice() + ""));
                                                        //销量
                                                        viewHolder.setText(R.id.grad_item_sales_volume, AppUtils.formatSalesVolume(item.getVolume()) + "");
                                                        //现价
                                                        viewHolder.setText(R.id.grad_item_securities, item.getZkFinalPrice() + "");
                                                        // Same split and coupon subtraction as the list
                                                        // rows, written to the grid's price view.
                                                        String[] currentPrice = item.getZkFinalPrice().replace('.', '/').split
                                                                ("/");
                                                        if (!TextUtils.isEmpty(item.getCouponInfo())) {
                                                            try {
                                                                if (item.getZkFinalPrice().replace('.', '/').split("/").length > 1) {
                                                                    ((TextView) viewHolder.getView(R.id.grad_item_securities)).setText
                                                                            ((Integer.parseInt(currentPrice[0]) - Integer.parseInt(item
                                                                                    .getCouponInfo())) + "." + currentPrice[1]);
                                                                } else {
                                                                    ((TextView) viewHolder.getView(R.id.grad_item_securities)).setText
                                                                            ((Integer.parseInt(item.getZkFinalPrice()) - Integer.parseInt(item
                                                                                    .getCouponInfo())) + "");
                                                                }
                                                            } catch (NumberFormatException e) {
                                                                // 券额或价格不是整数时保留上面显示的折扣价
                                                            }
                                                        }
                                                        //商品名称
                                                        viewHolder.setText(R.id.grad_item_details, item.getTitle());
                                                        //在原价加入斜线
                                                        ((TextView) viewHolder.getView(R.id.grad_item_price)).getPaint().setFlags(Paint
                                                                .STRIKE_THRU_TEXT_FLAG);
                                                        viewHolder.setText(R.id.grad_item_details, item.getTitle());
                                                        // The grid uses plain image display where the list
                                                        // uses rounded images.
                                                        ImageLoader.getInstance().displayImage(context, item
                                                                .getPictUrl(), viewHolder.getView(R.id.grad_item_image));
                                                    }
                                                }
                                        );
                                // Two columns, and ScrollGridLayoutManager keeps vertical
                                // scrolling off by default.
                                recyclerView.setLayoutManager(new ScrollGridLayoutManager(context, 2));
                                recyclerView.setAdapter(adapter);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int
                                            position) {
                                        Intent intent = new Intent(context, ShopDetailsActivity.class);
                                        // Clicks read from the captured response t, so positions
                                        // index into the same data that was passed to the adapter.
                                        intent.putExtra("" +
                                                "", t.getData().get(position)
                                                .getNumIid() + "");
                                        intent.putExtra("DataBean", (Parcelable) t.getData().get(position));
                                        context.startActivity(intent);
                                    }
                                });
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // A failed request is only logged; the RecyclerView keeps its previous
                            // adapter.
                            Log.e("TAG", "onError: " + t.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets every flag to the given value and rebinds all rows so the icons catch up; needs
     * loadCommodities to have run.
     */
    public void selectAll(boolean flag) {
        for (int i = 0; i < selectedStates.size(); i++) {
            selectedStates.set(i, flag);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * The parameter value is stored as detailMode, so true means detail mode; rebinding shows or
     * hides every check icon.
     */
    public void setDetailMode(boolean selectMode) {
        this.detailMode = selectMode;
        adapter.notifyDataSetChanged();
    }

}
