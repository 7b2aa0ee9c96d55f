/*
 * Fills the home screen. Each load method prepares a view, asks ApiClient for a column group or a
 * page of commodities, and builds adapters or banner data in the asynchronous onNext callback.
 * Taps are routed by a column's click_action: 1 opens its link through the Alibc trade SDK, 2
 * opens ShopListActivity with the column's name and id as a string, and 3, handled only in the
 * activity grid, opens WashSnapUpActivity. The presenter is the top banner's adapter and delegate.
 * fillBanner stores the last non-empty HomeData, so onBannerClick can map a tapped page back to
 * the column at the same index.
 */
package com.zaltanix.buydiscounts.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltanix.buydiscounts.Controller.DemoTradeCallback;
import com.zaltanix.buydiscounts.Controller.DividerItemDecoration;
import com.zaltanix.buydiscounts.Controller.ScrollGridLayoutManager;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseRecyclerAdapter;
import com.zaltanix.buydiscounts.entity.bean.HomeData;
import com.zaltanix.buydiscounts.entity.bean.QueryCommodity;
import com.zaltanix.buydiscounts.entity.ui.BannerModel;
import com.zaltanix.buydiscounts.entity.ui.PopupItem;
import com.zaltanix.buydiscounts.presenter.api.ApiClient;
import com.zaltanix.buydiscounts.presenter.callback.ModelCallback;
import com.zaltanix.buydiscounts.presenter.callback.RequestCallback;
import com.zaltanix.buydiscounts.presenter.callback.ViewHolderBinder;
import com.zaltanix.buydiscounts.ui.activity.ShopDetailsActivity;
import com.zaltanix.buydiscounts.ui.activity.ShopListActivity;
import com.zaltanix.buydiscounts.ui.activity.ShopUrlActivity;
import com.zaltanix.buydiscounts.ui.activity.WashSnapUpActivity;
import com.zaltanix.buydiscounts.ui.fragment.ColumnFragment;
import com.zaltanix.buydiscounts.ui.view.ScrollRecyclerView;
import com.zaltanix.buydiscounts.util.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class HomePresenter implements BGABanner.Adapter, BGABanner.Delegate, ModelCallback {

    private List<QueryCommodity.DataBean> commodityList = new ArrayList<>();

    /**
     * Starts empty and is the list the popup adapter is built on; the popup fetch later hands the
     * adapter the fetched columns through setNewData.
     */
    private List<HomeData.DataBean> columnList = new ArrayList<>();

    private Activity activity;

    /**
     * Kept as a field so the fetchColumns callback in loadPopupItems can push the response into
     * the adapter created earlier in the same call.
     */
    private BaseRecyclerAdapter popupAdapter;

    /**
     * Written only by fillBanner when a response has entries; onBannerClick reads it, and
     * onColumnClick returns early while it is still null, so banner taps before the first
     * non-empty response do nothing.
     */
    private HomeData homeData;

    public HomePresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds one image and one caption per column, in response order, or falls back to the
     * banner_image and banner_text string arrays when the response list is null or empty; a null
     * banner view is skipped. Auto-play is on only with two or more images. For example, three
     * columns give imgs [cover0, cover1, cover2], tips [title0, title1, title2] and auto-play on,
     * while a single column shows one page that stays still.
     */
    private void fillBanner(BGABanner banner, HomeData homeData) {

        if (banner == null) {
            return;
        }

        try {
            BannerModel bannerModel = new BannerModel();

            if (homeData.getData() != null && homeData.getData().size() > 0) {

                // The response is stored only on this path, so a fallback banner keeps the earlier
                // columns for taps, or none at all, and a tap on fallback page i acts on that
                // older column i.
                this.homeData = homeData;

                for (int index = 0; index < homeData.getData().size(); index++) {
                    bannerModel.imgs.add(homeData.getData().get(index).getCover());
                    bannerModel.tips.add(homeData.getData().get(index).getTitle());
                }

            } else {
                // Arrays.asList returns fixed-size lists, so nothing may be added to these
                // fallback lists afterwards.
                bannerModel.imgs = Arrays.asList(activity.getResources().getStringArray(R.array.banner_image));
                bannerModel.tips = Arrays.asList(activity.getResources().getStringArray(R.array.banner_text));
            }

            banner.setAutoPlayAble(bannerModel.imgs.size() > 1);
            // The presenter binds each page through fillBannerItem and handles taps through
            // onBannerItemClick.
            banner.setAdapter(this);
            banner.setDelegate(this);
            banner.setData(bannerModel.imgs, bannerModel.tips);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts on the column at position by its click_action: 1 opens its link through openTaobaoPage,
     * 2 opens ShopListActivity with title and column_id extras, and other values do nothing.
     */
    private void onColumnClick(HomeData homeData, int position) {

        if (homeData == null) {
            return;
        }

        // A bad position or a null field throws inside this try and is only logged, so a tap
        // cannot take the screen down.
        try {

            switch (homeData.getData().get(position).getClick_action()) {
                case 1:
                    //跳转Web
                    String detailsUrl = homeData.getData().get(position).getLink();
                    openTaobaoPage(detailsUrl);
                    break;
                case 2:
                    Intent shopIntent = new Intent(activity, ShopListActivity.class);
                    shopIntent.putExtra("title", homeData.getData().get(position).getColumn_name());
                    // Concatenation sends column_id as a String, such as "7" for id 7, matching
                    // the string that loadColumns sends for its header.
                    shopIntent.putExtra("column_id", "" + homeData.getData().get(position).getColumn_id());
                    activity.startActivity(shopIntent);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens url as an H5 page with AlibcTrade.show. It attaches the adzone, pid and sub-pid from
     * AppConstants, with the app key as the "taokeAppkey" extra, and sends the trade result to a
     * new DemoTradeCallback.
     */
    private void openTaobaoPage(String url) {

        // Step1: Config parameters
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);

        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams();
        alibcTaokeParams.adzoneid = AppConstants.ADZONE_ID;
        alibcTaokeParams.pid = AppConstants.PID;
        alibcTaokeParams.subPid = AppConstants.SUB_PID;
        alibcTaokeParams.extraParams = new HashMap<>();
        alibcTaokeParams.extraParams.put("taokeAppkey", AppConstants.APP_KEY);

        // Passed as an empty map; no extra page parameters are added.
        HashMap<String, String> exParams = new HashMap<>();
        // Step2: Show the page
        AlibcTrade.show(activity, new AlibcPage(url), alibcShowParams, alibcTaokeParams, exParams, new DemoTradeCallback());

    }

    /**
     * Sets up the popup grid and requests the "home-columns" group. The caller's popupItems list
     * is cleared and refilled with five entries titled from banner_text, each with an empty image
     * string. The grid itself binds HomeData.DataBean items, first from the empty columnList and
     * then from the fetched columns in onNext.
     */
    public void loadPopupItems(RecyclerView recyclerView, List<PopupItem> popupItems) {
        popupItems.clear();

        int[] popupIcons = new int[]{R.mipmap.postage_9, R.mipmap.juhuasuan, R.mipmap.rush_to_purchase, R.mipmap.brand_pavilion, R.mipmap.famous_product};

        for (int i = 0; i < 5; i++) {
            PopupItem popupItem = new PopupItem();
            popupItem.image = "";
            // banner_text must hold at least five strings, otherwise get(i) throws
            // IndexOutOfBoundsException for the missing index; the resource array is read again on
            // every pass.
            popupItem.title = Arrays.asList(activity.getResources().getStringArray(R.array.banner_text)).get(i);
            popupItems.add(popupItem);
        }

        recyclerView.setLayoutManager(new ScrollGridLayoutManager(activity, 5));

        popupAdapter = new BaseRecyclerAdapter<HomeData.DataBean>(R.layout.popup_recycler_item, columnList, new ViewHolderBinder<HomeData.DataBean>() {
            @Override
            public void bindItem(BaseViewHolder helper, final HomeData.DataBean item) {

                // A failure while binding one cell is logged for that cell only, and the other
                // cells still bind.
                try {
                    helper.setText(R.id.popup_recycler_tv, item.getColumn_name());
                    ImageView imageView = helper.getView(R.id.popup_recycler_image);
                    ImageLoader.getInstance().displayImage(activity, item.getCover(), imageView);

                    View linearLayout = helper.getView(R.id.popup_recycler_lin);
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the same routing as onColumnClick, but on the bound item
                            // directly instead of looking up a position in stored HomeData.
                            switch (item.getClick_action()) {
                                case 1:
                                    //跳转Web
                                    String detailsUrl = item.getLink();
                                    openTaobaoPage(detailsUrl);
                                    break;
                                case 2:
                                    Intent shopIntent = new Intent(activity, ShopListActivity.class);
                                    shopIntent.putExtra("title", item.getColumn_name());
                                    shopIntent.putExtra("column_id", "" + item.getColumn_id());
                                    activity.startActivity(shopIntent);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(popupAdapter);

        ApiClient.getInstance().fetchColumns("home-columns", 5, new RequestCallback<HomeData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(HomeData homeData) {
                // Replaces the adapter data with the fetched columns; onError does nothing, so
                // after a failed request the grid keeps showing columnList.
                popupAdapter.setNewData(homeData.getData());
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }


    /**
     * Fills two sections independently, each skipped when its view is null. The first is the
     * horizontal commodity strip in performance, loaded from AppConstants.COLUMN_ID. The second is
     * the two-column activity grid in gradding, loaded from HOME_ACTIVITY_KEY. The grad header
     * opens ShopListActivity for COLUMN_ID titled 爆款, and it is wired only when performance is
     * non-null.
     */
    public void loadColumns(RelativeLayout grad, final ScrollRecyclerView performance, final RecyclerView gradding) {

        if (performance != null) {

            try {
                grad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent shopIntent = new Intent(activity, ShopListActivity.class);
                        shopIntent.putExtra("title", "爆款");
                        shopIntent.putExtra("column_id", AppConstants.COLUMN_ID + "");
                        activity.startActivity(shopIntent);

                    }
                });

                ApiClient.getInstance().fetchColumnCommodities(AppConstants.COLUMN_ID, 1, 6, new RequestCallback<QueryCommodity>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(final QueryCommodity queryCom) {

                        // The strip is built only when the response has commodities; otherwise
                        // performance keeps whatever layout manager and adapter it had.
                        if (queryCom != null && queryCom.getData() != null && queryCom.getData().size() > 0) {

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            performance.setLayoutManager(linearLayoutManager);

                            BaseRecyclerAdapter<QueryCommodity.DataBean> superRecyclerAdapter = new BaseRecyclerAdapter<QueryCommodity.DataBean>(R.layout.super_recycler_item, queryCom.getData(), new ViewHolderBinder<QueryCommodity.DataBean>() {
                                @Override
                                public void bindItem(BaseViewHolder helper, QueryCommodity.DataBean item) {

                                    helper.setText(R.id.grad_item_number_securities, item.getCouponInfo());
                                    helper.setText(R.id.grad_item_securities, "￥" + item.getZkFinalPrice());

                                    // Swapping '.' for '/' lets split("/") separate whole yuan
                                    // from decimals, because split takes a regex and an unescaped
                                    // "." would match every character: "29.90" becomes "29/90",
                                    // which gives ["29", "90"].
                                    String oriPrice = item.getZkFinalPrice().replace('.', '/');

                                    // The coupon is taken away from the whole-yuan part only,
                                    // keeping the decimals: "29.90" with coupon "5" shows ￥24.90.
                                    // Non-integer coupon text keeps the plain price.
                                    if (!TextUtils.isEmpty(item.getCouponInfo())) {

                                        try {
                                            // Without a decimal part the whole price is parsed
                                            // instead, so "30" with coupon "5" shows ￥25.
                                            if (oriPrice.split("/").length > 1)
                                                ((TextView) helper.getView(R.id.grad_item_securities)).setText("￥" + (Integer.parseInt(oriPrice.split("/")[0]) - Integer.parseInt(item.getCouponInfo())) + "." + oriPrice.split("/")[1]);
                                            else
                                                ((TextView) helper.getView(R.id.grad_item_securities)).setText("￥" + (Integer.parseInt(item.getZkFinalPrice()) - Integer.parseInt(item.getCouponInfo())));
                                        } catch (NumberFormatException e) {
                                            // 券额或价格不是整数时保留上面显示的折扣价
                                        }
                                    }

                                    helper.setText(R.id.grad_item_details, item.getTitle());
                                    ImageLoader.getInstance().displayRoundedImage(activity, item.getPictUrl(), helper.getView(R.id.grad_item_image), 0);

                                }
                            });

                            superRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                                    Intent detailsIntent = new Intent(activity, ShopDetailsActivity.class);
                                    // NumIid goes as a String and the whole DataBean as a
                                    // Parcelable; the cast throws ClassCastException unless
                                    // QueryCommodity.DataBean implements Parcelable.
                                    detailsIntent.putExtra("NumIid", queryCom.getData().get(position).getNumIid() + "");
                                    detailsIntent.putExtra("DataBean", (Parcelable) queryCom.getData().get(position));
                                    activity.startActivity(detailsIntent);
                                }
                            });

                            performance.setAdapter(superRecyclerAdapter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The activity grid shows one cover image per returned column, two per row.
        if (gradding != null) {
            try {
                ApiClient.getInstance().fetchColumns(AppConstants.HOME_ACTIVITY_KEY, 4, new RequestCallback<HomeData>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(final HomeData homeData) {

                        List<String> beans = new ArrayList<>();
                        gradding.setLayoutManager(new GridLayoutManager(activity, 2));

                        // Covers are copied in response order, so grid position i matches homeData
                        // column i, which the click listener below relies on.
                        for (int index = 0; index < homeData.getData().size(); index++) {
                            beans.add(homeData.getData().get(index).getCover());
                        }

                        BaseRecyclerAdapter<String> griddingRecyclerAdapter = new BaseRecyclerAdapter<String>(R.layout.gridding_item, beans, new ViewHolderBinder<String>() {
                            @Override
                            public void bindItem(BaseViewHolder helper, String item) {
                                ImageView imageView = helper.getView(R.id.gridding_img);
                                ImageLoader.getInstance().displayImageAltPlaceholder(activity, item, imageView);
                            }
                        });

                        griddingRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                                // Value 3 is handled only in this grid and opens
                                // WashSnapUpActivity with the column name; every other value goes
                                // through onColumnClick with the same position.
                                if (homeData.getData().get(position).getClick_action() == 3) {

                                    Intent intent = new Intent(activity, WashSnapUpActivity.class);
                                    intent.putExtra("title", homeData.getData().get(position).getColumn_name());
                                    activity.startActivity(intent);

                                } else {
                                    onColumnClick(homeData, position);
                                }
                            }
                        });

                        // Uses the same dimension for horizontal and vertical gaps, with no
                        // spacing on the outer edges.
                        DividerItemDecoration itemDecoration = new DividerItemDecoration.Builder(activity)
                                .setHorizontalSpacingRes(R.dimen.reading_board_battery_border_width)
                                .setVerticalSpacingRes(R.dimen.reading_board_battery_border_width)
                                .setDividerColorRes(R.color.white_A30)
                                .setIncludeEdge(false)
                                .build();

                        gradding.addItemDecoration(itemDecoration);
                        gradding.setAdapter(griddingRecyclerAdapter);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * BGABanner calls this for each page of a banner this presenter adapts; the model is one of
     * the image URL strings given to setData in fillBanner.
     */
    @Override
    public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int position) {
        showBannerImage(banner, (ImageView) itemView, (String) model, position);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
        // The casts assume an ImageView page and String models, which is what fillBanner supplies.
        onBannerClick(banner, (ImageView) itemView, (String) model, position);
    }

    /**
     * Uses only the position: fillBanner adds one image per column in order, so page i is column i
     * of the stored homeData.
     */
    public void onBannerClick(BGABanner banner, ImageView imageView, @Nullable String model, int position) {
        onColumnClick(homeData, position);
    }

    /**
     * Requests the home-banner column group and hands the response to fillBanner; on error the
     * banner is left as it was.
     */
    public void loadHomeBanner(BGABanner banner, ColumnFragment callback) {

        ApiClient.getInstance().fetchColumns(AppConstants.HOME_BANNER_KEY, 5, new RequestCallback<HomeData>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(HomeData homeData) {
                fillBanner(banner, homeData);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * First shows one fixed image in the banner with callback as its adapter and delegate, so that
     * ColumnFragment binds and handles this page, not the presenter. It then requests the
     * centre-banner group and, when that has entries, adds a view for the first column to flipper.
     */
    public void loadCentreBanner(BGABanner banner, final ColumnFragment callback, ViewFlipper flipper) {

        if (banner != null) {
            try {
                BannerModel bannerModel = new BannerModel();

                bannerModel.imgs = Arrays.asList("http://media.example/img/app/zfbbanner.png");

                // A single image gives false, so this banner does not auto-play.
                banner.setAutoPlayAble(bannerModel.imgs.size() > 1);
                banner.setAdapter(callback);
                banner.setDelegate(callback);
                // tips is still BannerModel's empty list here.
                banner.setData(bannerModel.imgs, bannerModel.tips);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

        }

        ApiClient.getInstance().fetchColumns(AppConstants.CENTRE_BANNER_KEY, 1, new RequestCallback<HomeData>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(final HomeData homeData) {

                if (homeData.getData() != null && homeData.getData().size() > 0) {
                    // Inflated without a parent, so the layout root's layout_ attributes are not
                    // applied; flipper.addView then gives it default parameters.
                    View customView = LayoutInflater.from(activity).inflate(R.layout.layout_custom, null);
                    ImageView imageView = customView.findViewById(R.id.filpper_image);

                    // A cover URL containing "gif" anywhere, such as ".../a.gif?v=2", goes through
                    // displayUrl; any other cover goes through displayImageAltPlaceholder.
                    if (homeData.getData().get(0).getCover().indexOf("gif") != -1) {
                        ImageLoader.getInstance().displayUrl(activity, homeData.getData().get(0).getCover(), imageView);
                    } else {
                        ImageLoader.getInstance().displayImageAltPlaceholder(activity, homeData.getData().get(0).getCover(), imageView);
                    }
                    // This tap opens ShopUrlActivity with the first column's link and title, and
                    // does not route by click_action like the other sections.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, ShopUrlActivity.class);
                            intent.putExtra("url", homeData.getData().get(0).getLink());
                            intent.putExtra("title", homeData.getData().get(0).getTitle());
                            activity.startActivity(intent);
                        }
                    });
                    // Each non-empty response appends one more view, so calling this again adds
                    // further pages to the flipper.
                    flipper.addView(customView);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    @Override
    public void onModelReady(BaseRecyclerAdapter adapter) {
    }

    /**
     * Loads the page's image URL through ImageLoader.displayImage for each home-banner page.
     */
    public void showBannerImage(BGABanner banner, ImageView view, @Nullable String url, int position) {
        ImageLoader.getInstance().displayImage(activity, url, view);
    }
}
