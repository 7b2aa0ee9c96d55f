/*
 * Runs a product and shop search screen: it fills the search page with saved history and server
 * hot keywords as tappable chips, and it builds and pages the result list. search stores the query
 * state, picks a row layout and layout manager, then hands off to bindAdapter, which builds a
 * fresh adapter, header sort bar and scroll hook and asks fetchPage for page 1. fetchPage sends
 * one of three requests depending on sourceType and shopMode. Each success appends rows to the
 * adapter and advances page; an empty first result or a failure on an empty list notifies the
 * empty listener. Header taps change the sort or layout flags and re-run search with the stored
 * keyword, source id and modes.
 */
package com.zaltanix.buydiscounts.Controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.util.AppUtils;
import com.zaltanix.buydiscounts.util.CursorMapper;
import com.zaltanix.buydiscounts.util.ImageLoader;
import com.zaltanix.buydiscounts.util.UserDataDatabase;
import com.zaltanix.buydiscounts.base.BaseActivity;
import com.zaltanix.buydiscounts.base.BaseRecyclerAdapter;
import com.zaltanix.buydiscounts.entity.bean.HotKeywords;
import com.zaltanix.buydiscounts.entity.bean.QueryCommodity;
import com.zaltanix.buydiscounts.entity.bean.QueryShop;
import com.zaltanix.buydiscounts.entity.bean.StringList;
import com.zaltanix.buydiscounts.entity.ui.SeekHistory;
import com.zaltanix.buydiscounts.presenter.api.ApiClient;
import com.zaltanix.buydiscounts.presenter.callback.CancelableView;
import com.zaltanix.buydiscounts.presenter.callback.CommodityCallback;
import com.zaltanix.buydiscounts.presenter.callback.LoadingView;
import com.zaltanix.buydiscounts.presenter.callback.PagingView;
import com.zaltanix.buydiscounts.presenter.callback.RequestCallback;
import com.zaltanix.buydiscounts.presenter.callback.ViewHolderBinder;
import com.zaltanix.buydiscounts.presenter.refresh.SuperEasyRefreshLayout;
import com.zaltanix.buydiscounts.ui.activity.ShopDetailsActivity;
import com.zaltanix.buydiscounts.ui.view.FlowLayout;
import com.zaltanix.buydiscounts.ui.view.MyEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

/**
 * Acts as the header click handler, the callback for commodity requests (material search and
 * column listing) and the cancel hook, so all of them share the fields below.
 */
public class SearchListController implements View.OnClickListener, RequestCallback<QueryCommodity>, CancelableView {
    /**
     * The plain Activity supplies views, resources and intents; baseActivity is used only to show
     * and hide the loading indicator.
     */
    public SearchListController(Activity activity, BaseActivity baseActivity, RecyclerView recyclerView, SuperEasyRefreshLayout refreshLayout) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.baseActivity = baseActivity;
    }

    /**
     * Told when a commodity request ends with nothing in the adapter: it gets the empty response,
     * or null after an error.
     */
    private CommodityCallback emptyListener;

    /**
     * The listener is called when a keyword chip is tapped; while it is unset, chip taps skip
     * filling the edit text and recording history.
     */
    public void setKeywordListener(ViewHolderBinder keywordListener) {
        this.keywordListener = keywordListener;
    }

    private ViewHolderBinder keywordListener;

    private Activity activity;
    private BaseActivity baseActivity;
    private RecyclerView recyclerView;
    private SuperEasyRefreshLayout refreshLayout;

    private BaseRecyclerAdapter adapter;
    /**
     * Next page number to request, starting at 1; search resets it and each non-empty (or, for
     * shops, non-null) response adds one.
     */
    private int page;
    /**
     * Backing lists for the three adapter modes: commodities for material search, shops for shop
     * search, shopCommodities when sourceType is above zero; bindAdapter clears all three before
     * building a new adapter.
     */
    private List<QueryCommodity.DataBean> commodities = new ArrayList<>();
    private List<QueryShop.DataBean> shops = new ArrayList<>();
    private List<QueryCommodity.DataBean> shopCommodities = new ArrayList<>();
    /**
     * Chooses a single-column list (true) or a two-column grid (false) for commodity rows; it
     * starts true, so the first search uses the list layout.
     */
    private boolean listMode = true;
    private boolean shopMode;
    /**
     * Passed through to searchMaterials; only the synthesize header button sets it true and only
     * the sales volume button sets it false.
     */
    private boolean synthesize;
    /**
     * Holds the cid argument of the last search, reused by load-more, header taps and onCancel.
     */
    private String sourceId;
    private String sortOrder;
    /**
     * Default keyword used until search stores a real one; onCancel and header taps reuse whatever
     * is held here.
     */
    private String keyword = "\u5173\u952e\u8bcd\u641c\u7d22";
    /**
     * Which sort button is selected ("synthesize", "sales_volume", "sales_price"), or empty for
     * none; read after a layout toggle to restyle the rebuilt header.
     */
    private String sortKey = "";
    /**
     * One direction flag shared by the sales volume and price buttons, so the first tap on one
     * button flips whatever direction the other left behind.
     */
    private boolean ascending = false;

    /**
     * Header with the layout toggle and sort buttons; each bindAdapter inflates a new one, so
     * styling must be applied after search returns.
     */
    private View headerView;
    private PagingView scrollListener;
    private int scrollState;
    private ImageView emptyImage;
    /**
     * Above zero selects the column listing mode, which wins over shopMode in bindAdapter,
     * fetchPage and item clicks and hides the sort header.
     */
    private int sourceType;

    /**
     * Created only by initSearchView; while it is null, keyword chip taps do not record history.
     */
    private UserDataDatabase historyDao;
    private ArrayList<String> historyKeywords;
    private List<SeekHistory> seekHistories = new ArrayList<>();

    public void setEmptyListener(CommodityCallback listener) {
        this.emptyListener = listener;
    }

    public void setScrollListener(PagingView listener) {
        this.scrollListener = listener;
    }

    //搜索页面，初始化搜索历史和热词
    public void initSearchView(final MyEditText editText, FlowLayout seekFlow, FlowLayout seekFlows, RelativeLayout deleteSeek, LoadingView loadingView) {
        editText.setLoadingView(loadingView);
        // Both flow layouts are emptied first so calling this again does not stack duplicate
        // chips.
        seekFlow.removeAllViews();
        seekFlows.removeAllViews();
        historyDao = new UserDataDatabase(activity);
        historyKeywords = new ArrayList<>();
        // Rebuilds the cached history from the database on each call, replacing any earlier list.
        seekHistories = CursorMapper.getInstance().toSeekHistoryList(historyDao, "");
        // The delete button is only ever made visible here, never hidden, so its starting
        // visibility must come from the layout.
        if (seekHistories.size() > 0) {
            deleteSeek.setVisibility(View.VISIBLE);
            for (int i = 0; i < seekHistories.size(); i++) {
                historyKeywords.add(seekHistories.get(i).name);
            }
        }
        for (int i = 0; i < historyKeywords.size(); i++) {
            addKeywordView(historyKeywords.get(i), seekFlow, editText);
        }
        // Hot keywords arrive asynchronously, so their chips appear after the history chips once
        // the request returns.
        loadHotKeywords(editText, seekFlows);
    }

    /**
     * Fetches hot keywords, shows each as a chip in seekFlow, and replaces the keywords stored
     * through LitePal with the new set.
     */
    private void loadHotKeywords(final MyEditText editText, final FlowLayout seekFlow) {
        ApiClient.getInstance().fetchHotKeywords(new RequestCallback<HotKeywords>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(HotKeywords response) {
                // Every stored StringList row is removed before saving, so the stored set matches
                // the latest response instead of growing on each visit.
                LitePal.deleteAll(StringList.class);
                List<StringList> list = new ArrayList<>();
                for (int i = 0; i < response.getData().size(); i++) {
                    StringList stringList = new StringList();
                    stringList.title = response.getData().get(i).getKeyword();
                    list.add(stringList);
                    // Chips are added in response order, one per entry, while the same entries are
                    // collected for a single saveAll after the loop.
                    addKeywordView(response.getData().get(i).getKeyword(), seekFlow, editText);
                }
                LitePal.saveAll(list);
            }

            // A failed request leaves the hot keyword area with no chips and keeps the previously
            // stored keywords, because deleteAll only runs on success.
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Builds one rounded chip for a keyword and wires its tap handler before adding it to the
     * given flow layout.
     */
    private void addKeywordView(String keyword, FlowLayout flowLayout, MyEditText editText) {
        TextView textView = new TextView(activity);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // setMargins and setPadding take raw pixels, so chip spacing changes with screen density;
        // setTextSize(14) below is in sp.
        layoutParams.setMargins(20, 20, 20, 20);
        textView.setPadding(20, 8, 20, 8);
        textView.setLayoutParams(layoutParams);
        // At most 10 ems on one line, with long keywords cut at the end by the ellipsis.
        textView.setMaxEms(10);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setBackgroundResource(R.drawable.shape_tv_blue);
        textView.setText(keyword);
        textView.setTextSize(14);
        textView.setTextColor(activity.getResources().getColor(R.color.nb_text_common_h2));
        bindKeywordClick(textView, editText);
        flowLayout.addView(textView);
    }

    /**
     * A chip tap optionally records history and notifies the keyword listener, then always runs a
     * new search.
     */
    private void bindKeywordClick(final TextView keywordView, final MyEditText editText) {
        keywordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History recording and the listener call both depend on keywordListener being
                // set.
                if (keywordListener != null) {
                    editText.setText(keywordView.getText().toString());
                    keywordListener.bindItem(null, keywordView.getText().toString());
                    if (historyDao != null) {
                        // Deleting before inserting keeps one entry per keyword and moves a
                        // re-tapped keyword to the newest time, stored as a millisecond string.
                        historyDao.deleteSeekHistory(editText.getText().toString());
                        SeekHistory history = new SeekHistory();
                        history.name = editText.getText().toString();
                        history.time = System.currentTimeMillis() + "";
                        historyDao.insertSeekHistory(history);
                    }
                }
                // Runs regardless of the listener: the stored keyword stays as the keyword
                // argument and the tapped text goes in as the cid argument, with the current sort
                // and modes.
                search(keyword, keywordView.getText().toString(), sortOrder, listMode, shopMode, sourceType);
            }
        });
    }

    /**
     * 设置是否为店铺搜索
     *
     * @param shopMode true：搜索店铺，false：搜索商品
     */
    public void setShopMode(boolean shopMode) {
        // Only sets the flag; it takes effect when search is next called with this field, as in
        // chip taps, header taps and onCancel.
        this.shopMode = shopMode;
    }

    /**
     * 搜索
     *
     * @param sortOrder 排序_des（降序），排序_asc（升序），
     *                  销量（total_sales），价格(price)
     */
    public void search(String keyword, String cid, String sortOrder, boolean listMode, boolean shopMode, int sourceType) {
        // Stores every argument first because bindAdapter's callbacks, load-more and later header
        // taps read these fields rather than the arguments.
        this.listMode = listMode;
        this.shopMode = shopMode;
        this.sourceId = cid;
        this.sortOrder = sortOrder;
        this.sourceType = sourceType;
        this.keyword = keyword;
        // Every search starts from page 1, which also makes fetchPage show the loading indicator.
        page = 1;

        int layoutId;
        final RecyclerView.LayoutManager layoutManager;
        // shopMode is checked before listMode, so shop rows always use the linear shop layout
        // whatever listMode holds.
        if (shopMode) {
            layoutId = R.layout.shop_list_item;
            layoutManager = new LinearLayoutManager(activity);
        } else if (listMode) {
            layoutId = R.layout.list_item;
            layoutManager = new LinearLayoutManager(activity);
        } else {
            layoutId = R.layout.grad_item;
            layoutManager = new GridLayoutManager(activity, 2);
        }
        // The layout manager is set before the adapter is attached in bindAdapter.
        this.recyclerView.setLayoutManager(layoutManager);
        bindAdapter(keyword, cid, sortOrder, layoutId);

        // A new RefreshController is set up on each search with this controller as its
        // CancelableView.
        new RefreshController()
                .setupRefresh(activity, refreshLayout, this);

    }

    //填充搜索列表
    public void bindAdapter(final String keyword, final String sourceId, final String sortOrder, int layoutId) {
        // Any exception while building the adapter is only printed, and then no first page is
        // fetched.
        try {
            commodities.clear();
            shops.clear();
            shopCommodities.clear();

            // Column mode is tested first, so it wins over shopMode when sourceType is above zero.
            if (sourceType > 0) {
                ViewHolderBinder<QueryCommodity.DataBean> viewHolderBinder = new ViewHolderBinder<QueryCommodity.DataBean>() {
                    @Override
                    public void bindItem(BaseViewHolder holder, QueryCommodity.DataBean response) {
                        ImageLoader.getInstance().displayRoundedImage(activity, response.getPictUrl(), holder.getView(R.id.Novel_imag), 0);
                        holder.setText(R.id.commodity_name, response.getTitle());
                        holder.setText(R.id.commodity_number_securities, TextUtils.isEmpty(response.getCouponInfo()) ? response.getProvcity() : response.getCouponInfo() + "\u5143\u52b5");
                        holder.setText(R.id.commodity_price, "\u6dd8\u5b9d\u4ef7\uff1a" + response.getReservePrice());
                        holder.setText(R.id.commodity_sales_volume, "\u9500\u91cf:" + AppUtils.formatVolume(response.getVolume()));
                        holder.setText(R.id.commodity_securities, "\uffe5" + response.getZkFinalPrice());
                        // 有券时显示券后价：折扣价整数部分减去券面额
                        String replacePrice = response.getZkFinalPrice().replace('.', '/');
                        // A '.' is swapped for '/' before splitting because split takes a regex,
                        // where '.' would match any character. Example: price "39.90", coupon info
                        // "10" gives "39/90", parts "39" and "90", so 39 - 10 shows as 29.90 after
                        // the currency prefix; a price "39" gives 29.
                        if (!TextUtils.isEmpty(response.getCouponInfo())) {
                            try {
                                if (replacePrice.split("/").length > 1) {
                                    ((TextView) holder.getView(R.id.commodity_securities)).setText("\uffe5" + (Integer.parseInt(replacePrice.split("/")[0]) - Integer.parseInt(response.getCouponInfo())) + "." + replacePrice.split("/")[1]);
                                } else {
                                    ((TextView) holder.getView(R.id.commodity_securities)).setText("\uffe5" + (Integer.parseInt(response.getZkFinalPrice()) - Integer.parseInt(response.getCouponInfo())));
                                }
                            } catch (NumberFormatException e) {
                                // 券额或价格不是整数时保留上面显示的折扣价
                            }
                        }
                        ((TextView) holder.getView(R.id.commodity_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                };
                // Column rows always use the list-style binder, whatever listMode or layoutId were
                // chosen in search.
                adapter = new BaseRecyclerAdapter<>(layoutId, shopCommodities, viewHolderBinder);
            } else if (shopMode) {
                // Shop rows show only the picture and shop title.
                adapter = new BaseRecyclerAdapter<>(layoutId, shops,
                        new ViewHolderBinder<QueryShop.DataBean>() {
                            @Override
                            public void bindItem(BaseViewHolder holder, QueryShop.DataBean dataBean) {
                                ImageLoader.getInstance().displayRoundedImage(activity, dataBean.getPictUrl(), holder.getView(R.id.shop_list_image), 0);
                                holder.setText(R.id.shop_list_Title, dataBean.getShopTitle());
                            }
                        });
            } else {
                adapter = new BaseRecyclerAdapter<>(layoutId, commodities, new ViewHolderBinder<QueryCommodity.DataBean>() {
                    @Override
                    public void bindItem(BaseViewHolder holder, QueryCommodity.DataBean response) {
                        // This binder re-reads shopMode and listMode on every bind, so it follows
                        // the current fields rather than the values when the adapter was built.
                        if (shopMode) {
                            ImageLoader.getInstance().displayRoundedImage(activity, response.getPictUrl(), holder.getView(R.id.shop_list_image), 0);
                            holder.setText(R.id.shop_list_Title, response.getTitle());
                        } else {
                            if (listMode) {
                                ImageLoader.getInstance().displayRoundedImage(activity, response.getPictUrl(), holder.getView(R.id.Novel_imag), 0);
                                holder.setText(R.id.commodity_name, response.getTitle());
                                holder.setText(R.id.commodity_number_securities, TextUtils.isEmpty(response.getCouponInfo()) ? response.getProvcity() : response.getCouponInfo() + "\u5143\u52b5");
                                holder.setText(R.id.commodity_price, "\u6dd8\u5b9d\u4ef7\uff1a" + response.getReservePrice());
                                holder.setText(R.id.commodity_sales_volume, "\u9500\u91cf:" + AppUtils.formatVolume(response.getVolume()));
                                holder.setText(R.id.commodity_securities, "\uffe5" + response.getZkFinalPrice());
                                String replacePrice = response.getZkFinalPrice().replace('.', '/');
                                if (!TextUtils.isEmpty(response.getCouponInfo())) {
                                    try {
                                        if (replacePrice.split("/").length > 1) {
                                            ((TextView) holder.getView(R.id.commodity_securities)).setText("\uffe5" + (Integer.parseInt(replacePrice.split("/")[0]) - Integer.parseInt(response.getCouponInfo())) + "." + replacePrice.split("/")[1]);
                                        } else {
                                            ((TextView) holder.getView(R.id.commodity_securities)).setText("\uffe5" + (Integer.parseInt(response.getZkFinalPrice()) - Integer.parseInt(response.getCouponInfo())));
                                        }
                                    } catch (NumberFormatException e) {
                                        // 券额或价格不是整数时保留上面显示的折扣价
                                    }
                                }
                                ((TextView) holder.getView(R.id.commodity_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                // Grid rows get the same text and coupon price logic as list rows
                                // but under the grid_item view ids.
                                holder.setText(R.id.grad_item_number_securities, TextUtils.isEmpty(response.getCouponInfo()) ? response.getProvcity() : response.getCouponInfo() + "\u5143\u52b5");
                                holder.setText(R.id.grad_item_price, "\u6dd8\u5b9d\u4ef7\uff1a" + response.getReservePrice());
                                holder.setText(R.id.grad_item_sales_volume, "\u9500\u91cf:" + AppUtils.formatVolume(response.getVolume()));
                                holder.setText(R.id.grad_item_securities, "\uffe5" + response.getZkFinalPrice());
                                String replacePrice = response.getZkFinalPrice().replace('.', '/');
                                if (!TextUtils.isEmpty(response.getCouponInfo())) {
                                    try {
                                        if (replacePrice.split("/").length > 1) {
                                            ((TextView) holder.getView(R.id.grad_item_securities)).setText("\uffe5" + (Integer.parseInt(replacePrice.split("/")[0]) - Integer.parseInt(response.getCouponInfo())) + "." + replacePrice.split("/")[1]);
                                        } else {
                                            ((TextView) holder.getView(R.id.grad_item_securities)).setText("\uffe5" + (Integer.parseInt(response.getZkFinalPrice()) - Integer.parseInt(response.getCouponInfo())));
                                        }
                                    } catch (NumberFormatException e) {
                                        // 券额或价格不是整数时保留上面显示的折扣价
                                    }
                                }
                                holder.setText(R.id.grad_item_details, response.getTitle());
                                ((TextView) holder.getView(R.id.grad_item_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                // Grid images use displayImage, not the rounded variant used by
                                // list and shop rows.
                                ImageLoader.getInstance().displayImage(activity, response.getPictUrl(), holder.getView(R.id.grad_item_image));
                            }
                        }
                    }
                });
            }
            // A tap picks the item from the list that matches the mode, in the same priority order
            // as the adapter choice above.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    Intent detailsIntent;
                    if (sourceType > 0) {
                        detailsIntent = new Intent(activity, ShopDetailsActivity.class);
                        // The numeric id is passed as a string alongside the whole row object,
                        // which must be Parcelable for the cast to succeed.
                        detailsIntent.putExtra("NumIid", shopCommodities.get(position).getNumIid() + "");
                        detailsIntent.putExtra("DataBean", (Parcelable) shopCommodities.get(position));
                    } else if (shopMode) {
                        // Shop taps open the shop page through AlibcTrade as an H5 page instead of
                        // starting the details screen.
                        Map<String, String> exParams = new HashMap<>();
                        exParams.put("isv_code", "appisvcode");
                        exParams.put("alibaba", "\u963f\u91cc\u5df4\u5df4");
                        AlibcShowParams showParams = new AlibcShowParams(OpenType.H5, false);
                        // 打开店铺页面
                        AlibcShopPage alibcShopPage = new AlibcShopPage(shops.get(position).getUserId() + "");

                        AlibcTrade.show(activity, alibcShopPage, showParams, null, exParams, new DemoTradeCallback());
                        // Returns early because this branch leaves detailsIntent unset.
                        return;
                    } else {
                        detailsIntent = new Intent(activity, ShopDetailsActivity.class);
                        detailsIntent.putExtra("NumIid", commodities.get(position).getNumIid() + "");
                        detailsIntent.putExtra("DataBean", (Parcelable) commodities.get(position));
                    }
                    activity.startActivity(detailsIntent);
                }
            });
            // Load-more reuses the keyword, source id and sort order captured when this adapter
            // was built.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    fetchPage(keyword, sourceId, sortOrder);
                }
            }, recyclerView);
            // A fresh header is inflated on every bind, replacing the previous one held in
            // headerView.
            headerView = activity.getLayoutInflater().inflate(R.layout.seek_list_hand, null);
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The header is only attached outside column mode, though its click listeners are
            // still wired below.
            if (sourceType <= 0) {
                adapter.addHeaderView(headerView);
            }
            headerView.findViewById(R.id.type_grad).setOnClickListener(this);
            headerView.findViewById(R.id.sales_volume).setOnClickListener(this);
            headerView.findViewById(R.id.synthesize).setOnClickListener(this);
            headerView.findViewById(R.id.sales_price).setOnClickListener(this);
            recyclerView.setAdapter(adapter);
            // 换掉上一次搜索加入的滚动监听，不让回调叠加
            recyclerView.clearOnScrollListeners();
            // Reports scroll position to the paging listener. With scrollState at 0, any first
            // visible row other than 0 calls onLoadMore and row 0 calls onRefresh; with
            // scrollState at 1 it always calls onRefresh. The cast works for both managers because
            // GridLayoutManager extends LinearLayoutManager.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (scrollState == 0) {
                        if (firstVisibleItemPosition != 0) {
                            if (scrollListener == null) return;
                            scrollListener.onLoadMore();
                            return;
                        }
                        if (scrollListener == null) return;
                        scrollListener.onRefresh();
                        return;
                    }
                    if (scrollState == 1) {
                        if (scrollListener == null) return;
                        scrollListener.onRefresh();
                    }
                }
            });
            // Requests the first page only after adapter, header and scroll hook are in place, so
            // the response has an adapter to add to.
            fetchPage(keyword, sourceId, sortOrder);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the request for the current page: column listing when sourceType is above zero, shop
     * search when shopMode is set, otherwise material search.
     */
    private void fetchPage(String keyword, String cid, String sortOrder) {
        // The loading indicator appears only for the first page, not for load-more pages.
        if (this.page == 1) {
            baseActivity.showLoading("");
        }
        // Column mode wins over shopMode and ignores keyword, cid and sortOrder.
        if (sourceType > 0) {
            fetchMoreCommodities();
            return;
        }
        if (shopMode) {
            // Shop pages are requested 20 at a time and handled here instead of by this
            // controller's own callbacks.
            ApiClient.getInstance().searchShops(cid, sortOrder, page, 20, new RequestCallback<QueryShop>() {
                @Override
                public void onComplete() {
                    baseActivity.hideLoading();
                }

                @Override
                public void onNext(QueryShop response) {
                    if (refreshLayout != null) refreshLayout.setRefreshing(false);
                    // Only null data ends paging here; a non-null list, even an empty one, is
                    // appended and advances page.
                    if (response.getData() != null) {
                        adapter.addData(response.getData());
                        adapter.loadMoreComplete();
                        page++;
                    } else {
                        if (emptyImage != null) emptyImage.setVisibility(View.VISIBLE);
                        adapter.loadMoreEnd();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    adapter.loadMoreFail();
                }
            });
        } else {
            // Material search results come back to this controller's onNext, onError and
            // onComplete.
            ApiClient.getInstance().searchMaterials(keyword, cid, sortOrder, synthesize, page, "", this);

        }
    }

    /**
     * Handles commodity responses from both material search and column listing.
     */
    @Override
    public void onNext(QueryCommodity response) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Null or empty data both end paging and show the empty image if one was set.
        if (response.getData() == null || response.getData().size() == 0) {
            adapter.loadMoreEnd();
            if (emptyImage != null)
                emptyImage.setVisibility(View.VISIBLE);
            // The empty callback fires only when nothing has been loaded at all (into the list the
            // adapter shows); an empty later page just ends paging and keeps the rows already shown.
            if (emptyListener != null && adapter.getData().size() == 0) {
                emptyListener.onCommodity(response);
            }
        } else {
            adapter.addData(response.getData());
            adapter.loadMoreComplete();
            // Page only advances after a non-empty page, so the next load-more asks for the
            // following page.
            page++;
        }
    }

    /**
     * Hides the loading indicator for commodity requests; shop requests hide it in their own
     * callback.
     */
    @Override
    public void onComplete() {
        baseActivity.hideLoading();
    }

    /**
     * A failure marks load-more as failed, and if nothing has been loaded yet the empty listener
     * gets null, so listeners must handle null.
     */
    @Override
    public void onError(Throwable e) {
        adapter.loadMoreFail();
        if (emptyListener != null && adapter.getData().size() == 0)
            emptyListener.onCommodity(null);
    }

    public void setEmptyImage(ImageView emptyImage) {
        this.emptyImage = emptyImage;
    }

    /**
     * Overrides the next page to request; any later search resets it to 1.
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 按 sourceType 分页请求商品
     */
    public void fetchMoreCommodities() {
        // Requests 20 commodities of the current sourceType at the current page, with results
        // going to onNext.
        ApiClient.getInstance().fetchColumnCommodities(sourceType, page, 20, this);
    }

    /**
     * Clears paging state and the backing lists, then rebuilds the search from the stored fields.
     */
    @Override
    public void onCancel() {
        page = 1;
        commodities.clear();
        shops.clear();
        shopCommodities.clear();
        search(keyword, sourceId, sortOrder, listMode, shopMode, sourceType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type_grad:
                // search rebuilds the header, so the toggle icon is set afterwards on the new
                // header; setting it before would style the discarded one.
                if (listMode) {
                    listMode = false;
                    search(keyword, sourceId, sortOrder, listMode, shopMode, sourceType);
                    ((ImageView) headerView.findViewById(R.id.type_grad)).setImageResource(R.drawable.ic_dashboard);
                } else {
                    listMode = true;
                    search(keyword, sourceId, sortOrder, listMode, shopMode, sourceType);
                    ((ImageView) headerView.findViewById(R.id.type_grad)).setImageResource(R.drawable.ic_view_list);
                }
                // 切换布局后恢复排序栏的选中状态
                switch (sortKey) {
                    case "synthesize":
                        ((TextView) headerView.findViewById(R.id.sales_volume)).setTextColor(activity.getResources().getColor(R.color.nb_text_common_h2));
                        ((TextView) headerView.findViewById(R.id.synthesize)).setTextColor(activity.getResources().getColor(R.color.top_bg));
                        ((TextView) headerView.findViewById(R.id.sales_price)).setTextColor(activity.getResources().getColor(R.color.nb_text_common_h2));
                        break;
                    case "sales_volume":
                        if (!ascending) {
                            ((TextView) headerView.findViewById(R.id.sales_volume)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_keyboard_arrow_down), null);
                        } else {
                            ((TextView) headerView.findViewById(R.id.sales_volume)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_keyboard_arrow_up), null);
                        }
                        ((TextView) headerView.findViewById(R.id.sales_volume)).setTextColor(activity.getResources().getColor(R.color.top_bg));
                        ((TextView) headerView.findViewById(R.id.synthesize)).setTextColor(activity.getResources().getColor(R.color.nb_text_common_h2));
                        ((TextView) headerView.findViewById(R.id.sales_price)).setTextColor(activity.getResources().getColor(R.color.nb_text_common_h2));
                        break;
                    case "sales_price":
                        if (!ascending) {
                            ((TextView) headerView.findViewById(R.id.sales_price)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_keyboard_arrow_down), null);
                        } else {
                            ((TextView) headerView.findViewById(R.id.sales_price)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_keyboard_arrow_up), null);
                        }
                        ((TextView) headerView.findViewById(R.id.sales_volume)).setTextColor(activity.getResources().getColor(R.color.nb_text_common_h2));
                        ((TextView) headerView.findViewById(R.id.synthesize)).setTextColor(activity.getResources().getColor(R.color.nb_text_common_h2));
                        ((TextView) headerView.findViewById(R.id.sales_price)).setTextColor(activity.getResources().getColor(R.color.top_bg));
                        break;
                }
                break;
            case R.id.synthesize:
                // Selecting the general sort sets synthesize but leaves ascending as it was.
                sortKey = "synthesize";
                synthesize = true;
                // Uses the ascending total sales order together with the synthesize flag.
                sortOrder = "total_sales_asc";
                search(keyword, sourceId, sortOrder, listMode, shopMode, sourceType);
                ((TextView) headerView.findViewById(R.id.sales_volume)).setTextColor(activity.getResources().getColor(R.color.nb_text_common_h2));
                ((TextView) headerView.findViewById(R.id.synthesize)).setTextColor(activity.getResources().getColor(R.color.top_bg));
                ((TextView) headerView.findViewById(R.id.sales_price)).setTextColor(activity.getResources().getColor(R.color.nb_text_common_h2));
                updateTypeIcon();
                break;
            case R.id.sales_volume:
                sortKey = "sales_volume";
                synthesize = false;
                // Flips the shared direction: from false a first tap gives "total_sales_asc" with
                // an up arrow, and a second tap gives "total_sales_des" with a down arrow.
                if (ascending) {
                    ascending = false;
                    sortOrder = "total_sales_des";
                    search(keyword, sourceId, sortOrder, listMode, shopMode, sourceType);
                    ((TextView) headerView.findViewById(R.id.sales_volume)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_keyboard_arrow_down), null);
                } else {
                    ascending = true;
                    sortOrder = "total_sales_asc";
                    search(keyword, sourceId, sortOrder, listMode, shopMode, sourceType);
                    ((TextView) headerView.findViewById(R.id.sales_volume)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_keyboard_arrow_up), null);
                }
                ((TextView) headerView.findViewById(R.id.sales_price)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_keyboard_arrow_up_bg), null);
                ((TextView) headerView.findViewById(R.id.sales_volume)).setTextColor(activity.getResources().getColor(R.color.top_bg));
                ((TextView) headerView.findViewById(R.id.synthesize)).setTextColor(activity.getResources().getColor(R.color.nb_text_common_h2));
                ((TextView) headerView.findViewById(R.id.sales_price)).setTextColor(activity.getResources().getColor(R.color.nb_text_common_h2));
                // The rebuilt header needs the layout icon restored to match listMode.
                updateTypeIcon();
                break;
            case R.id.sales_price:
                // Leaves synthesize unchanged, so it keeps the value set by the last general or
                // volume tap.
                sortKey = "sales_price";
                // Shares the direction flag with volume: after volume was left ascending, the
                // first price tap gives "price_des" with a down arrow.
                if (ascending) {
                    ascending = false;
                    sortOrder = "price_des";
                    search(keyword, sourceId, sortOrder, listMode, shopMode, sourceType);
                    ((TextView) headerView.findViewById(R.id.sales_price)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_keyboard_arrow_down), null);
                } else {
                    ascending = true;
                    sortOrder = "price_asc";
                    search(keyword, sourceId, sortOrder, listMode, shopMode, sourceType);
                    ((TextView) headerView.findViewById(R.id.sales_price)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_keyboard_arrow_up), null);
                }
                ((TextView) headerView.findViewById(R.id.sales_volume)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_keyboard_arrow_up_bg), null);
                ((TextView) headerView.findViewById(R.id.sales_volume)).setTextColor(activity.getResources().getColor(R.color.nb_text_common_h2));
                ((TextView) headerView.findViewById(R.id.synthesize)).setTextColor(activity.getResources().getColor(R.color.nb_text_common_h2));
                ((TextView) headerView.findViewById(R.id.sales_price)).setTextColor(activity.getResources().getColor(R.color.top_bg));
                // Restores the layout icon on the header rebuilt by search.
                updateTypeIcon();
                break;
        }
    }

    /**
     * Sets the layout toggle icon from listMode: the list icon in list mode, the dashboard icon in
     * grid mode.
     */
    private void updateTypeIcon() {
        if (!listMode) {
            ((ImageView) headerView.findViewById(R.id.type_grad)).setImageResource(R.drawable.ic_dashboard);
        } else {
            ((ImageView) headerView.findViewById(R.id.type_grad)).setImageResource(R.drawable.ic_view_list);
        }
    }
}
