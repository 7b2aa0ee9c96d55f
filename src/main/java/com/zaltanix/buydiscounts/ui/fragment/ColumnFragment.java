/*
 * Shows one product column tab: a refreshable product list whose header depends on the tab's type
 * argument. Type "0" gets a home-style header with a banner, a flipper and several recyclers
 * filled by HomePresenter. Any other type gets a four-column grid of sub-categories read from
 * LitePal or, when none are stored, titled from string arrays. CommodityListController owns the
 * list, and the header is attached in onModelReady, which receives the list adapter; onLoadMore
 * and onRefresh show or hide the back-to-top button. The fragment also serves as the banner's
 * adapter and click delegate.
 */
package com.zaltanix.buydiscounts.ui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltanix.buydiscounts.Controller.CommodityListController;
import com.zaltanix.buydiscounts.Controller.RefreshController;
import com.zaltanix.buydiscounts.Controller.ScrollGridLayoutManager;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseFragment;
import com.zaltanix.buydiscounts.base.BaseRecyclerAdapter;
import com.zaltanix.buydiscounts.entity.bean.ColumnClassify;
import com.zaltanix.buydiscounts.entity.ui.CommodityList;
import com.zaltanix.buydiscounts.entity.ui.PopupItem;
import com.zaltanix.buydiscounts.presenter.AppConstants;
import com.zaltanix.buydiscounts.presenter.HomePresenter;
import com.zaltanix.buydiscounts.presenter.callback.CancelableView;
import com.zaltanix.buydiscounts.presenter.callback.ModelCallback;
import com.zaltanix.buydiscounts.presenter.callback.PagingView;
import com.zaltanix.buydiscounts.presenter.callback.ViewHolderBinder;
import com.zaltanix.buydiscounts.presenter.refresh.SuperEasyRefreshLayout;
import com.zaltanix.buydiscounts.ui.activity.ShopListActivity;
import com.zaltanix.buydiscounts.ui.activity.ShopUrlActivity;
import com.zaltanix.buydiscounts.ui.view.ScrollRecyclerView;
import com.zaltanix.buydiscounts.util.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

public class ColumnFragment extends BaseFragment implements BGABanner.Adapter, BGABanner.Delegate, ModelCallback, PagingView, CancelableView {

    @BindView(R.id.recycler_layout_list)
    RecyclerView recyclerLayoutList;
    @BindView(R.id.swipe_refresh)
    SuperEasyRefreshLayout swipeRefresh;
    @BindView(R.id.stick_commodity)
    ImageView stickCommodity;

    Unbinder unbinder;

    /**
     * Tab type from the "text" argument: "0" or a 1-based category number kept as a string.
     */
    private String type;
    private String title;
    private BaseRecyclerAdapter adapter;
    private HomePresenter presenter;
    private BGABanner banner;
    private RecyclerView gridRecycler;
    private RelativeLayout detonationLayout;
    private ViewFlipper flipper;
    private ScrollRecyclerView detonationRecycler;
    private RecyclerView gradRecycler;
    private RecyclerView mallShopRecycler;
    private CommodityListController controller;

    private Boolean firstLoad = true;


    private List<PopupItem> popupItems = new ArrayList<>();
    private List<PopupItem> recommendItems = new ArrayList<>();

    private List<CommodityList> commodityList = new ArrayList<>();
    /**
     * Sort key passed to the controller together with the title when the list is initialised.
     */
    private String sortOrder = "tk_total_asc";

    private List<ColumnClassify.DataBean.ChildTypesBean> childTypes = new ArrayList<>();
    private List<ColumnClassify.DataBean> categories = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_column;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments;
        try {
            arguments = this.getArguments();
            // The argument is read before super.onCreate; with no arguments at all the tab falls
            // back to type "0".
            type = arguments != null ? arguments.getString("text") : "0";

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initData() {
        new RefreshController().setupRefresh(getActivity(), swipeRefresh, this);
    }

    @Override
    protected void initView(View v) {
        try {
            // Cleared because initView also runs again from onCancel.
            commodityList.clear();
            // A new controller is built on every call, so onCancel starts the list over with a
            // fresh controller.
            controller = new CommodityListController(getActivity());
            controller.setListener(this);
            controller.bindViews(recyclerLayoutList, swipeRefresh, this);
            controller.setLoadMoreListener(this);
            // For "0" a fixed title is used; otherwise type is a 1-based index into stored
            // categories, so "3" picks categories.get(2), and with no stored categories it indexes
            // the column string array directly, so "3" picks entry 3.
            if (type.equals("0")) {
                title = "优选";
            } else {
                categories = LitePal.findAll(ColumnClassify.DataBean.class);
                if (categories != null && categories.size() > 0) {
                    title = categories.get(Integer.parseInt(type) - 1).getName();
                } else {
                    title = Arrays.asList(getResources().getStringArray(R.array.column)).get(Integer.parseInt(type));
                }
            }
            controller.initList(title, sortOrder);

        } catch (NumberFormatException e) {
            // Only a non-numeric type or a missing resource lands here, and initList is then
            // skipped.
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("ColumnFragment");
    }

    @Override
    public void onPause()
    {
        super.onPause();

        MobclickAgent.onPageEnd("ColumnFragment");
    }

    @Override
    public void setUserVisibleHint(boolean flag) {
        super.setUserVisibleHint(flag);
    }

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
        // The banner passes each model as an image URL string, and each item view must be an
        // ImageView.
        loadBannerImage(banner, (ImageView) itemView, (String) model, position);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
        // Every banner item opens the same TAOKE_LINK page; the tapped position and model are not
        // used.
        openBannerUrl(banner, (ImageView) itemView, (String) model, position);
    }

    public void openBannerUrl(final BGABanner banner, final ImageView itemView, final String model, final int position) {
        Intent intent = new Intent(getActivity(), ShopUrlActivity.class);
        intent.putExtra("url", AppConstants.TAOKE_LINK);
        intent.putExtra("title", "活动");
        startActivity(intent);
    }

    public void loadBannerImage(final BGABanner banner, final ImageView itemView, final String model, final int position) {
        ImageLoader.getInstance().displayImage(getActivity(), model, itemView);
        Log.e("model", "fillBannerItem: " + model);
    }

    /**
     * Receives the list adapter; the header chosen by type is added before its sub-views are
     * looked up, and any exception is printed and swallowed.
     */
    @Override
    public void onModelReady(BaseRecyclerAdapter adapter) {
        try {

            if (type.equals("0")) {
                View view = getLayoutInflater().inflate(R.layout.today_the_optimization, null);
                // Inflating with a null parent yields no layout params, so they are set explicitly
                // to full width and wrapped height.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                adapter.addHeaderView(view);

                mallShopRecycler = view.findViewById(R.id.mall_shop_recycler);
                banner = view.findViewById(R.id.banner_home_alpha);
                detonationLayout = view.findViewById(R.id.super_detonation_model);
                detonationRecycler = view.findViewById(R.id.super_detonation_model_recycler);
                gridRecycler = view.findViewById(R.id.gridding_recycler);
                flipper = view.findViewById(R.id.filpper);
                // The presenter needs the header views just found, so it is created only after the
                // lookups.
                initPresenter();
            } else {
                View view = getLayoutInflater().inflate(R.layout.home_grad_layout, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                adapter.addHeaderView(view);
                gradRecycler = view.findViewById(R.id.grad_layout_seed);

                // gradRecycler has just been set, so loadPopupItems will fill the grid.
                loadPopupItems();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initPresenter() {
        try {
            // A new presenter is made each time the header is built; the home banner receives this
            // fragment, and the centre banner gets null for its banner argument and only the
            // flipper.
            presenter = new HomePresenter(getActivity());
            presenter.loadHomeBanner(banner, this);
            presenter.loadPopupItems(mallShopRecycler, recommendItems);
            presenter.loadColumns(detonationLayout, detonationRecycler, gridRecycler);
            presenter.loadCentreBanner(null, this, flipper);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadPopupItems() {

        try {
            // Cleared first so repeated calls replace rather than append items.
            popupItems.clear();
            // Sub-categories are the rows whose ParentId equals the type string.
            childTypes = LitePal.where("ParentId = ?", type).find(ColumnClassify.DataBean.ChildTypesBean.class);

            int length;
            if (childTypes != null && childTypes != null && childTypes.size() > 0) {
                // Caps the count to fill whole rows of the four-column grid: 8 or more show 8, 4
                // to 7 show 4, fewer than 4 show all; for example 6 child types give 4 tiles.
                if (childTypes.size() >= 8) {
                    length = 8;
                } else if (childTypes.size() >= 4) {
                    length = 4;
                } else {
                    length = childTypes.size();
                }

                for (int i = 0; i < length; i++) {
                    PopupItem item = new PopupItem();
                    item.image = childTypes.get(i).getCover();
                    item.title = childTypes.get(i).getName();

                    popupItems.add(item);
                }
            } else {
                // With nothing stored, eight tiles get an empty image and titles from the string
                // array for types 1 to 9; each array needs at least eight entries, and any other
                // type leaves the titles null.
                for (int i = 0; i < 8; i++) {
                    PopupItem item = new PopupItem();

                    item.image = "";
                    switch (type) {
                        case "1":
                            item.title = Arrays.asList(getActivity().getResources().getStringArray(R.array.women_wear)).get(i);
                            break;
                        case "2":
                            item.title = Arrays.asList(getActivity().getResources().getStringArray(R.array.beauty_makeup)).get(i);
                            break;
                        case "3":
                            item.title = Arrays.asList(getActivity().getResources().getStringArray(R.array.underwear)).get(i);
                            break;
                        case "4":
                            item.title = Arrays.asList(getActivity().getResources().getStringArray(R.array.infant_mom)).get(i);
                            break;
                        case "5":
                            item.title = Arrays.asList(getActivity().getResources().getStringArray(R.array.foodstuff)).get(i);
                            break;
                        case "6":
                            item.title = Arrays.asList(getActivity().getResources().getStringArray(R.array.men_wear)).get(i);
                            break;
                        case "7":
                            item.title = Arrays.asList(getActivity().getResources().getStringArray(R.array.shoes)).get(i);
                            break;
                        case "8":
                            item.title = Arrays.asList(getActivity().getResources().getStringArray(R.array.clean)).get(i);
                            break;
                        case "9":
                            item.title = Arrays.asList(getActivity().getResources().getStringArray(R.array.home_appliances)).get(i);
                            break;
                        default:
                            break;
                    }
                    popupItems.add(item);
                }
            }


            // gradRecycler is only set for non-zero types in onModelReady; otherwise the items are
            // built but not shown.
            if (gradRecycler != null) {
                gradRecycler.setLayoutManager(new ScrollGridLayoutManager(getActivity(), 4));
                final BaseRecyclerAdapter popupAdapter =new BaseRecyclerAdapter<PopupItem>(R.layout.popup_recycler_item, popupItems, new ViewHolderBinder<PopupItem>() {
                    @Override
                    public void bindItem(BaseViewHolder holder, final PopupItem item) {
                        holder.setText(R.id.popup_recycler_tv, item.title);
                        // Loaded against the fragment's activity; the image is an empty string
                        // when the titles came from the arrays.
                        ImageLoader.getInstance().displayImage(ColumnFragment.this.getActivity(), item.image, holder.getView(R.id.popup_recycler_image));

                        holder.getView(R.id.popup_recycler_lin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every tile opens the shop list by its title with column id "0",
                                // not by a sub-category id.
                                Intent intent = new Intent(ColumnFragment.this.getActivity(), ShopListActivity.class);

                                intent.putExtra("title", item.title);
                                intent.putExtra("column_id", "0");
                                ColumnFragment.this.startActivity(intent);
                            }
                        });
                    }
                });
                gradRecycler.setAdapter(popupAdapter);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadMore() {
        // Once more items are loaded the back-to-top button appears; a refresh hides it again.
        stickCommodity.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        stickCommodity.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
        // Cancelling rebuilds the controller and title through initView, which does not use its
        // view argument.
        initView(null);
    }

    @OnClick(R.id.stick_commodity)
    public void onViewClicked() {
        // Smooth-scrolls back to the first position, where the header sits.
        recyclerLayoutList.smoothScrollToPosition(0);
    }
}
