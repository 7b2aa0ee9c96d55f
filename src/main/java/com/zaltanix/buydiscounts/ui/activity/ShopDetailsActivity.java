/*
 * Shows one commodity handed in through the intent, with a banner of its small images, the final
 * and struck-through prices, the coupon-adjusted price, store details and a recommended list, and
 * sends buy and store clicks to Alibaba Baichuan trade pages. getLayoutId reads the intent extras,
 * and initViews and bindData then depend on the commodity read there. The favourite state lives in
 * the LitePal rows matched by the item's NumIid: a row whose commission rate holds "收藏" means
 * favourited. bindData caches the item unless such a row exists, the collect click writes or
 * deletes the marker, and updateCollectState reads it back to set the icon.
 */
package com.zaltanix.buydiscounts.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.zaltanix.buydiscounts.Controller.CommodityListHelper;
import com.zaltanix.buydiscounts.Controller.DemoTradeCallback;
import com.zaltanix.buydiscounts.Controller.WebViewHelper;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.util.AppUtils;
import com.zaltanix.buydiscounts.util.ImageLoader;
import com.zaltanix.buydiscounts.util.PreferenceUtils;
import com.zaltanix.buydiscounts.util.ShareUtils;
import com.zaltanix.buydiscounts.base.BaseActivity;
import com.zaltanix.buydiscounts.entity.bean.QueryCommodity;
import com.zaltanix.buydiscounts.entity.bean.QueryShop;
import com.zaltanix.buydiscounts.entity.ui.BannerModel;
import com.zaltanix.buydiscounts.presenter.callback.LifecycleCallback;
import com.zaltanix.buydiscounts.presenter.callback.RequestCallback;
import com.zaltanix.buydiscounts.presenter.api.ApiClient;
import com.zt.xuanyin.view.MagicButton;
import com.zaltanix.buydiscounts.ui.view.TagTextView;
import com.zaltanix.buydiscounts.ui.view.TranslucentActionBar;
import com.zaltanix.buydiscounts.ui.view.TranslucentScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

/**
 * 商品详情界面
 */
public class ShopDetailsActivity extends BaseActivity implements BGABanner.Adapter, BGABanner.Delegate, LifecycleCallback, TranslucentScrollView.TranslucentListener {
    public static final int MODE_DETAIL = 1;
    public static final int MODE_SHOP = 2;
    @BindView(R.id.shop_details_scrollview)
    TranslucentScrollView shopDetailsScrollview;
    @BindView(R.id.shop_details_banner)
    BGABanner shopDetailsBanner;
    @BindView(R.id.shop_details_commodity_details)
    TagTextView shopDetailsCommodityDetails;
    @BindView(R.id.shop_details_sales_volume)
    TextView shopDetailsSalesVolume;
    @BindView(R.id.shop_details_collect)
    TextView shopDetailsCollect;
    @BindView(R.id.shop_details_share)
    TextView shopDetailsShare;
    @BindView(R.id.shop_details_layout)
    LinearLayout shopDetailsLayout;
    @BindView(R.id.shop_details_after)
    TextView shopDetailsAfter;
    @BindView(R.id.shop_details_lin)
    LinearLayout shopDetailsLin;
    @BindView(R.id.shop_details_web)
    WebView webView;
    @BindView(R.id.shop_details_actionbar)
    TranslucentActionBar shopDetailsActionbar;
    @BindView(R.id.magic_btn)
    MagicButton magicBtn;
    @BindView(R.id.shop_details_tv)
    TextView shopDetailsTv;
    @BindView(R.id.mProgressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.shop_details_store_icon)
    ImageView shopDetailsStoreIcon;
    @BindView(R.id.shop_details_store_name)
    TextView shopDetailsStoreName;
    @BindView(R.id.shop_details_examine_store)
    TextView shopDetailsExamineStore;
    @BindView(R.id.shop_details_logistics_serve)
    TextView shopDetailsLogisticsServe;
    @BindView(R.id.shop_details_seller_serve)
    TextView shopDetailsSellerServe;
    @BindView(R.id.shop_details_baby_describe)
    TextView shopDetailsBabyDescribe;
    @BindView(R.id.shop_details_tmall_price)
    TextView shopDetailsTmallPrice;
    @BindView(R.id.shop_details_promptly)
    TextView shopDetailsPromptly;
    @BindView(R.id.shop_details_price)
    TextView shopDetailsPrice;
    @BindView(R.id.shop_details_discounts)
    TextView shopDetailsDiscounts;
    @BindView(R.id.shop_details_life_span)
    TextView shopDetailsLifeSpan;
    @BindView(R.id.shop_details_LinearLayout)
    LinearLayout shopDetailsLinearLayout;
    @BindView(R.id.guess_what_you_like_tv)
    TextView guessWhatYouLikeTv;
    @BindView(R.id.guess_what_you_like_recycler)
    RecyclerView guessWhatYouLikeRecycler;
    @BindView(R.id.shop_details_after_price)
    TextView shopDetailsAfterPrice;
    private WebViewHelper dataLoader;
    /**
     * Holds the intent's commodity once bindData adds it; the banner reads element 0 and the
     * collect click marks and saves element 0.
     */
    private List<QueryCommodity.DataBean> commodityList = new ArrayList<>();
    /**
     * Inverted sense: true means the item is not favourited yet, so a click will favourite it;
     * false means it is favourited. updateCollectState and the collect click keep it in step with
     * the icon.
     */
    private boolean collected;
    /**
     * Read from the "DataBean" extra and may be null; bindData checks for null, while initViews
     * relies on its catch-all.
     */
    private QueryCommodity.DataBean commodity;
    private CommodityListHelper recommendHelper;//相关推荐
    private View rootView;

    /*阿里API*/
    private AlibcShowParams showParams;
    /**
     * Extra parameters passed unchanged to every AlibcTrade.show call in this class.
     */
    private Map<String, String> tradeParams;

    /**
     * Item id from the "NumIid" extra; when it is empty, the detail page passed to AlibcTrade.show
     * stays null.
     */
    private String numIid;
    /**
     * Built anew on each login success or store lookup and passed with the detail and store pages,
     * but not with the coupon URL page.
     */
    private AlibcTaokeParams taokeParams = null;
    private Boolean taokeEnabled = true;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        // The extras are read here, so commodity and numIid are set before the views are bound and
        // filled.
        Intent intent = getIntent();
        commodity = intent.getParcelableExtra("DataBean");//接收商品实体类
        numIid = intent.getStringExtra("NumIid");
        return R.layout.activity_shop_details;
    }

    @RequiresApi(api = 21)
    @Override
    protected void initViews() {
        try {
            /**
             * 改变TextView 高度
             */
            ViewGroup.LayoutParams layoutParams = shopDetailsTv.getLayoutParams();
            // The placeholder view takes the status bar's height, so the content below it starts
            // under the status bar.
            layoutParams.height = AppUtils.getStatusBarHeight(this);
            shopDetailsTv.setLayoutParams(layoutParams);
            tradeParams = new HashMap<String, String>();
            tradeParams.put("isv_code", "appisvcode");
            tradeParams.put("alibaba", "阿里巴巴");
            //商品打开方式
            showParams = new AlibcShowParams(OpenType.Auto, false);

            shopDetailsActionbar.setData("详情", 0, null, 0, null, null);
            shopDetailsActionbar.setNeedTranslucent();
            shopDetailsActionbar.setStatusBarHeight(AppUtils.getSystemStatusBarHeight());
            // The scroll view fades the action bar toward main_bg1 as the content scrolls and
            // reports the current alpha to onTranslucentChanged.
            shopDetailsScrollview.setTranslucentChangedListener(this);
            shopDetailsScrollview.setTransView(shopDetailsActionbar);
            shopDetailsScrollview.setTransColor(getResources().getColor(R.color.main_bg1));

            recommendHelper = new CommodityListHelper(this);
            // Category 0 falls back to the category id. For example, category 0 with categoryId 16
            // loads recommendations for "16", while category 7 loads "7".
            int categoryId = commodity.getCategory() == 0 ? commodity.getCategoryId() : commodity.getCategory();
            recommendHelper.loadRecommendations("相关推荐", categoryId + "", guessWhatYouLikeRecycler);

        } catch (Exception e) {
            // Any exception, including a null commodity, is only printed; steps after the failing
            // one are skipped, so later views may stay unconfigured.
            e.printStackTrace();
        }
    }

    /**
     * Only the first item's small images feed the banner. A null or empty image list leaves the
     * banner untouched, and auto-play turns on only for two or more images, e.g. one image gives a
     * static banner.
     */
    private void setupBanner(List<QueryCommodity.DataBean> leaderBoardList) {
        if (shopDetailsBanner == null) return;
        if (leaderBoardList.get(0).getSmallImages() != null && leaderBoardList.get(0).getSmallImages().size() > 0) {
            try {
                BannerModel bannerModel = new BannerModel();
                bannerModel.imgs = leaderBoardList.get(0).getSmallImages();
                bannerModel.tips = Arrays.asList(getResources().getStringArray(R.array.banner_text));
                shopDetailsBanner.setAutoPlayAble(bannerModel.imgs.size() > 1);
                shopDetailsBanner.setAdapter(this);
                shopDetailsBanner.setDelegate(this);
                // Passing the image URL strings as models means fillBannerItem receives one URL
                // String per page.
                shopDetailsBanner.setData(bannerModel.imgs, null);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    //阿里baichuan 淘宝登录
    public void login() {
        // On success the login flag is stored and the page is chosen. If the Taobao app is missing
        // and a coupon share URL exists, that URL opens without taoke params; in every other case
        // the numIid detail page opens with them.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int result) {
                PreferenceUtils.putPreferenceString(ShopDetailsActivity.this,
                        "login", "login");
                if (taokeEnabled) {
                    taokeParams = new AlibcTaokeParams();
                    taokeParams.adzoneid = "YOUR_ADZONE_ID";
                    taokeParams.pid = "YOUR_PID";
                    taokeParams.subPid = "YOUR_PID";
                    taokeParams.extraParams = new HashMap<>();
                    taokeParams.extraParams.put("taokeAppkey", "YOUR_APP_KEY");
                } else {
                    taokeParams = null;
                }

                //如果未安装手淘，走这里
                if (!AppUtils.isAppInstalled(ShopDetailsActivity.this, "com.taobao.taobao")) {
                    if (!TextUtils.isEmpty(commodity.getCouponShareUrl())) {
                        String couponShareUrl = commodity.getCouponShareUrl();
                        //如果字符串开头不是http://或者https://，则拼上https:
                        if (!couponShareUrl.startsWith("http://") && !couponShareUrl.startsWith("https://")) {
                            couponShareUrl = "https:" + commodity.getCouponShareUrl();
                        }
                        AlibcTrade.show(ShopDetailsActivity.this, new AlibcPage(couponShareUrl),
                                showParams, null, tradeParams, new DemoTradeCallback());
                    } else {
                        // A null page is passed on as is when numIid is empty.
                        AlibcDetailPage alibcDetailPage = null;
                        if (!TextUtils.isEmpty(numIid)) {
                            alibcDetailPage = new AlibcDetailPage(numIid);
                        }
                        AlibcTrade.show(ShopDetailsActivity.this, alibcDetailPage, showParams, taokeParams, tradeParams, new DemoTradeCallback());
                    }
                } else {
                    AlibcDetailPage alibcDetailPage = null;
                    if (!TextUtils.isEmpty(numIid)) {
                        alibcDetailPage = new AlibcDetailPage(numIid);
                    }
                    AlibcTrade.show(ShopDetailsActivity.this, alibcDetailPage,
                            showParams, taokeParams, tradeParams, new DemoTradeCallback());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed login only shows a toast, and no trade page opens.
                Toast.makeText(ShopDetailsActivity.this, "登录失败 ", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void bindData(Bundle extras) {
        if (commodity != null) {
            try {
                // The final price is shown as the after-price label before any coupon handling.
                shopDetailsAfterPrice.setText("￥" + commodity.getZkFinalPrice());
                shopDetailsSalesVolume.setText("销量：" + AppUtils.formatVolume(commodity.getVolume()));
                List<String> tags = new ArrayList<>();
                tags.add("天猫");
                shopDetailsCommodityDetails.setTextWithTags(commodity.getTitle(), tags);
                shopDetailsStoreName.setText(commodity.getShopTitle());
                shopDetailsTmallPrice.setText("淘宝价：" + commodity.getReservePrice());
                // An empty reserve price falls back to the final price, so the struck-through
                // Taobao price label never ends in a blank.
                if (TextUtils.isEmpty(commodity.getReservePrice()))
                    shopDetailsTmallPrice.setText("淘宝价：" + commodity.getZkFinalPrice());

                shopDetailsPrice.setText("￥" + commodity.getZkFinalPrice());

                if (TextUtils.isEmpty(commodity.getCouponInfo())) {
                    shopDetailsLinearLayout.setVisibility(View.GONE);
                } else {
                    // The dot is swapped for a slash before splitting because String.split takes a
                    // regex, and an unescaped "." would match every character.
                    String replace = commodity.getZkFinalPrice().replace('.', '/');

                    try {
                        if (replace.split("/").length > 1) {
                            // Coupon amount is subtracted only from the integer part and the fraction
                            // is re-appended, e.g. "19.90" with coupon "5" shows "￥14.90". A
                            // non-integer coupon throws NumberFormatException, caught just below,
                            // leaving the undiscounted price set above.
                            shopDetailsPrice.setText("￥" + (Integer.parseInt(replace.split("/")[0]) - Integer.parseInt(commodity.getCouponInfo())) + "." + replace.split("/")[1]);
                        } else {
                            // A whole-number price is used directly; e.g. price "30" with coupon
                            // "5" shows "￥25".
                            shopDetailsPrice.setText("￥" + (Integer.parseInt(commodity.getZkFinalPrice()) - Integer.parseInt(commodity.getCouponInfo())));
                        }
                    } catch (NumberFormatException e) {
                        // 券额或价格不是整数时保留上面显示的折扣价
                    }
                }

                // The coupon labels are filled even when the coupon layout was hidden above; with
                // no coupon they are simply not visible.
                shopDetailsDiscounts.setText(commodity.getCouponInfo() + "元券");
                shopDetailsLifeSpan.setText("使用期限：" + commodity.getCouponStartTime() + "-" + commodity.getCouponEndTime());
                // Strike-through marks the Taobao price as the original price next to the
                // discounted one.
                shopDetailsTmallPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ImageLoader.getInstance().displayImage(ShopDetailsActivity.this, commodity.getPictUrl(), shopDetailsStoreIcon);
            } catch (NumberFormatException e) {
                // Only number-format failures are caught here, so the banner and cache steps below
                // still run after them.
                e.printStackTrace();
            }
            try {
                // Adds the commodity to the list that both the banner and the LitePal cache steps
                // read.
                commodityList.add(commodity);
                setupBanner(commodityList);

                // Rows are matched by item, so only this item's favourite stops the cache refresh
                // below.
                List<QueryCommodity.DataBean> collect = LitePal.where("NumIid = ?", commodity.getNumIid() + "").find(QueryCommodity.DataBean.class);

                // A favourited row is left as it is, so the marker survives. Otherwise all rows
                // for this NumIid are deleted and the current list is saved, so the cache holds a
                // fresh, unmarked copy.
                if (collect != null && collect.size() > 0 && collect.get(0).getCommissionRate() != null && collect.get(0).getCommissionRate().equals("收藏")) {
                    return;
                } else {
                    LitePal.deleteAll(QueryCommodity.DataBean.class, "NumIid = ?", commodity.getNumIid() + "");
                    LitePal.saveAll(commodityList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void updateCollectState() {
        try {
            List<QueryCommodity.DataBean> collect = LitePal.where("NumIid = ?", commodity.getNumIid() + "").find(QueryCommodity.DataBean.class);

            // Here the last matching row decides the state, while bindData checks the first one.
            if (collect != null && collect.size() > 0 && collect.get(collect.size() - 1).getCommissionRate() != null && collect.get(collect.size() - 1).getCommissionRate().equals("收藏")) {
                collected = false;
                shopDetailsCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_favorite_xh), null, null);
            } else {
                collected = true;
                shopDetailsCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_favorite_border), null, null);
            }
        } catch (Resources.NotFoundException e) {
            // Only a missing drawable resource is caught; the icon then keeps whatever it showed
            // before.
            e.printStackTrace();
        }

    }

    @Override
    public void onTranslucentChanged(int curAlpha) {
        // Above alpha 180 the bar turns opaque, the floating back button hides and the banner
        // stops auto-play; e.g. alpha 200 hides the button and 100 shows it again and restarts
        // auto-play.
        if (curAlpha > 180) {
            shopDetailsActionbar.setTranslucentState(true, true);
            magicBtn.hideButton();
            shopDetailsBanner.stopAutoPlay();
        } else {
            shopDetailsBanner.startAutoPlay();
            magicBtn.showButton();
            shopDetailsActionbar.setTranslucentState(true, false);
        }
        Log.e("BGABanner", "onTranslucentChanged: " + shopDetailsBanner.getVisibility());
    }

    @OnClick({R.id.magic_btn, R.id.shop_details_collect, R.id.shop_details_examine_store, R.id.shop_details_share, R.id.shop_details_LinearLayout, R.id.shop_details_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.magic_btn:
                finish();
                break;
            case R.id.shop_details_collect:
                // When collected is true, the click favourites the item: the marker is written,
                // the list is saved, and the flag and icon flip to the favourited state.
                if (collected) {
                    // Favouriting is stored by writing the marker "收藏" into the commission rate
                    // field of the cached item, which is what the item lookups test for.
                    commodityList.get(0).setCommissionRate("收藏");

                    LitePal.saveAll(commodityList);

                    LitePal.where("SellerId = ?", commodity.getSellerId() + "").find(QueryCommodity.DataBean.class);

                    // The flag flips only after the save, so the next click goes to the delete
                    // branch.
                    collected = false;
                    shopDetailsCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_favorite_xh), null, null);
                } else {
                    // Unfavouriting deletes every cached row for this NumIid, so
                    // updateCollectState then finds no marker and shows the border icon.
                    LitePal.deleteAll(QueryCommodity.DataBean.class, "NumIid = ?", commodity.getNumIid() + "");
                    // 行已删除，再次收藏时重新保存
                    commodityList.get(0).clearSavedState();
                    collected = true;
                    shopDetailsCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_favorite_border), null, null);
                }
                break;
            case R.id.shop_details_examine_store:
                // Looks the store up by shop title and seller id, asking for page 1 with 20
                // results. onNext opens the shop URL with fresh taoke params only when the result
                // has a non-empty URL; otherwise nothing happens.
                ApiClient.getInstance().searchShops(commodity.getShopTitle(), commodity.getSellerId() + "", 1, 20, new RequestCallback<QueryShop>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(QueryShop queryShop) {
                        if (queryShop.getData() != null && !TextUtils.isEmpty(queryShop.getData().getShopUrl())) {
                            taokeParams = new AlibcTaokeParams();
                            taokeParams.adzoneid = "YOUR_ADZONE_ID";
                            taokeParams.pid = "YOUR_PID";
                            taokeParams.subPid = "YOUR_PID";
                            taokeParams.extraParams = new HashMap<>();
                            taokeParams.extraParams.put("taokeAppkey", "YOUR_APP_KEY");

                            AlibcTrade.show(ShopDetailsActivity.this, new AlibcPage(queryShop.getData().getShopUrl()), showParams, taokeParams, tradeParams, new DemoTradeCallback());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Lookup errors are only logged, and the user sees no feedback.
                        Log.e("TAG", "onError: " + e.getMessage());
                    }
                });
                break;
            case R.id.shop_details_share:
                // Shares the fixed share_details text resource, not item-specific data.
                ShareUtils.share(getActivity(), R.string.share_details);
                break;
            // Both the coupon block and the lin layout start the Taobao login, and the trade page
            // opens only after login succeeds.
            case R.id.shop_details_LinearLayout:
            case R.id.shop_details_lin:
                login();
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int position) {
        // The cast to String holds because setupBanner gives the banner a list of image URLs as
        // its models.
        loadBannerImage(banner, (ImageView) itemView, (String) model, position);
    }

    public void onBannerImageFilled(BGABanner banner, ImageView itemView, @Nullable String model, int position) {

    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
        // A click is forwarded to onBannerImageFilled, whose body is empty, so banner clicks have
        // no visible effect.
        onBannerImageFilled(banner, (ImageView) itemView, (String) model, position);
    }

    public void loadBannerImage(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
        // Loads each banner page with the image loader's default options into the page's
        // ImageView.
        ImageLoader.getInstance().displayImageDefault(this, model, itemView);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onPause() {
        // Only calls the superclass; the banner's auto-play is controlled by the scroll alpha, not
        // by the activity's pause.
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only calls the superclass; the layout, binding and data steps are driven by BaseActivity
        // through the overridden hooks.
        super.onCreate(savedInstanceState);
    }
}
