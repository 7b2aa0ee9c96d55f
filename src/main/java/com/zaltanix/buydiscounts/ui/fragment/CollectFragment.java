/*
 * Shows the saved-item list and a row of recommendations built from the categories of the newest
 * saved items, with an edit mode for selecting and deleting entries. Views are bound in
 * onCreateView and titled in initView, which also creates the CommodityListHelper. The helper does
 * the list loading, selection and deletion; the fragment only toggles modes and passes flags to
 * it. Loading runs from both onResume and setUserVisibleHint(true), so it may run twice on one
 * appearance, and it does nothing until initView has created the helper.
 */
package com.zaltanix.buydiscounts.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaltanix.buydiscounts.Controller.CommodityListHelper;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseFragment;
import com.zaltanix.buydiscounts.base.BaseRecyclerAdapter;
import com.zaltanix.buydiscounts.entity.bean.QueryCommodity;
import com.zaltanix.buydiscounts.ui.view.GradientTextView;
import com.zaltanix.buydiscounts.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class CollectFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.collect_recy_bg)
    ImageView collectRecyBg;
    @BindView(R.id.finish_file_head)
    ImageView finishFileHead;
    @BindView(R.id.file_head_title)
    TextView fileHeadTitle;
    @BindView(R.id.file_co_option)
    TextView fileCoOption;
    @BindView(R.id.collect_recycler)
    RecyclerView collectRecycler;
    @BindView(R.id.guess_what_you_like_tv)
    GradientTextView guessWhatYouLikeTv;
    @BindView(R.id.guess_what_you_like_recycler)
    RecyclerView guessWhatYouLikeRecycler;
    @BindView(R.id.collect_list_bar)
    TextView statusBarList;
    @BindView(R.id.remove_collect)
    TextView removeCollect;
    @BindView(R.id.check_all)
    TextView checkAll;
    @BindView(R.id.remove_collect_lin)
    LinearLayout removeCollectLin;

    Unbinder unbinder;

    private List<QueryCommodity.DataBean> collectList = new ArrayList<>();
    private BaseRecyclerAdapter adapter;

    private boolean editMode;

    private String categoryIds = "";
    private List<Integer> categoryIdList = new ArrayList<>();
    private CommodityListHelper controller;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View v) {
        // The spacer view is sized to the status bar height plus 10, so the header sits below the
        // system status bar.
        ViewGroup.LayoutParams lpList = statusBarList.getLayoutParams();
        lpList.height = AppUtils.getStatusBarHeight(getActivity()) + 10;
        statusBarList.setLayoutParams(lpList);
        fileHeadTitle.setText("我的收藏");
        fileCoOption.setText("编辑");
        // Starts outside edit mode; onClick flips this flag and the option label together.
        editMode = false;
        fileHeadTitle.setVisibility(View.VISIBLE);
        fileCoOption.setVisibility(View.VISIBLE);

        controller = new CommodityListHelper(getActivity());
    }

    /**
     * Every resume reloads the list, appends to categoryIdList again, rebuilds categoryIds from it
     * and asks for the recommendations of those categories.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadCollectList();
        MobclickAgent.onPageStart("CollectFragment");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("CollectFragment");
    }

    /**
     * Returns early when called before initView, for example from setUserVisibleHint, because the
     * helper is still null then.
     */
    private void loadCollectList() {
        if (controller == null || categoryIdList == null) {
            return;
        }
        controller.loadCommodities(collectRecycler, 0, collectRecyBg);
        // Rows come newest first (highest id first), and only the first ten feed the category list
        // below.
        collectList = LitePal.where("id > ?", "0").order("id desc").find(QueryCommodity.DataBean.class);
        for (int i = 0; i < (collectList.size() > 10 ? 10 : collectList.size()); i++) {
            // An item whose category is 0 contributes its categoryId once; otherwise its category
            // value is added, with no duplicate check in that branch.
            if (collectList.get(i).getCategory() == 0 && !categoryIdList.contains(collectList.get(i).getCategoryId()))
                categoryIdList.add(collectList.get(i).getCategoryId());
            else
                categoryIdList.add(collectList.get(i).getCategory());
        }

        // Joins the positive ids with commas and skips zeros and negatives; for example [3, 0, 7]
        // builds "3,", skips the 0, then appends 7 as the last index to give "3,7".
        categoryIds = "";
        for (int i = 0; i < categoryIdList.size(); i++) {
            if (categoryIdList.get(i) > 0) {
                if (i == categoryIdList.size() - 1) {
                    categoryIds += categoryIdList.get(i);
                } else {
                    categoryIds += categoryIdList.get(i) + ",";
                }
            }
        }

        // The option label's listener is attached here rather than in initView, so edit toggling
        // only works after a load has run.
        fileCoOption.setOnClickListener(this);
        controller.loadRecommendations("猜你喜欢", categoryIds, guessWhatYouLikeRecycler);
    }

    @Override
    public void setUserVisibleHint(boolean flag) {
        super.setUserVisibleHint(flag);
        // Loads when the fragment becomes visible to the user, for example as a pager page; this
        // can repeat the load onResume already did.
        if (flag) {
            loadCollectList();
        }
    }


    /**
     * The unbind must come after super.onDestroyView(); a second unbind throws IllegalStateException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Leaving edit mode turns detail mode on and hides the delete bar; entering it does the
        // reverse, so after each click detail mode is the opposite of editMode.
        boolean isDetailMode;
        if (editMode) {
            editMode = !editMode;
            fileCoOption.setText("编辑");

            removeCollectLin.setVisibility(View.GONE);
            isDetailMode = true;
        } else {
            editMode = !editMode;
            fileCoOption.setText("完成");
            removeCollectLin.setVisibility(View.VISIBLE);
            isDetailMode = false;
        }

        controller.setDetailMode(isDetailMode);

    }

    @OnClick({R.id.check_all, R.id.remove_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_all:
                boolean allChoosed;
                // The button's own text holds the select-all state: while it reads the check_all
                // string, a tap selects everything and swaps the label; otherwise it deselects and
                // restores that string.
                if (checkAll.getText().equals(getActivity().getResources().getString(R.string.check_all))) {
                    checkAll.setText("取消全选");
                    allChoosed = true;
                } else {
                    checkAll.setText(getActivity().getResources().getString(R.string.check_all));
                    allChoosed = false;
                }
                controller.selectAll(allChoosed);
                break;
            case R.id.remove_collect:
                // Deleting the chosen items is left to the helper; the fragment does not reload
                // the list itself.
                controller.deleteSelected();
                break;
        }
    }
}
