/*
 * Shows a two-pane category screen: a left list of top-level categories and a right list of their
 * subcategories, both read from the local LitePal database. initView calls initRecyclers, which
 * sizes the status-bar spacer, sets up layout managers and a scroll listener, then calls
 * loadCategories. loadCategories builds a BaseBean whose leftList and rightList line up by index
 * and hands both lists to the two adapters. Tapping a left item scrolls the right list to that
 * index and highlights it, while scrolling the right list feeds its first visible position back
 * into the left selection. The search row opens SeekActivity, and page start and end are reported
 * to MobclickAgent.
 */
package com.zaltanix.buydiscounts.ui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaltanix.buydiscounts.Controller.CategoryStickyDecoration;
import com.zaltanix.buydiscounts.Controller.CustomSGLayoutManager;
import com.zaltanix.buydiscounts.Controller.LinearSnapPositionHelper;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseFragment;
import com.zaltanix.buydiscounts.entity.bean.ColumnClassify;
import com.zaltanix.buydiscounts.entity.ui.BaseBean;
import com.zaltanix.buydiscounts.presenter.callback.CheckListener;
import com.zaltanix.buydiscounts.presenter.callback.ItemClickListener;
import com.zaltanix.buydiscounts.ui.activity.SeekActivity;
import com.zaltanix.buydiscounts.ui.adapter.ClassifyAdapter;
import com.zaltanix.buydiscounts.ui.adapter.LeftCategoryAdapter;
import com.zaltanix.buydiscounts.ui.view.CustomRecyclerView;
import com.zaltanix.buydiscounts.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

public class GenreFragment extends BaseFragment implements CheckListener {

    @BindView(R.id.status_bar)
    TextView statusBar;
    @BindView(R.id.iv_search_flag)
    ImageView ivSearchFlag;
    @BindView(R.id.view_search)
    RelativeLayout viewSearch;
    @BindView(R.id.seek_lin)
    LinearLayout seekLin;
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    CustomRecyclerView rvRight;

    /**
     * Set to this fragment in initRecyclers before loadCategories runs, because loadCategories
     * hands this value to the sticky decoration; assigning it later would give the decoration
     * null.
     */
    private CheckListener selectionCallback;

    /**
     * Both layout managers are created in initRecyclers; scrollLeftTo and ScrollListener read
     * them, so neither can run before initView.
     */
    private LinearLayoutManager leftLayoutManager;
    private CustomSGLayoutManager rightLayoutManager;

    public LeftCategoryAdapter leftAdapter;
    public ClassifyAdapter rightAdapter;
    /**
     * Last index passed to setCounts, used directly as a right-list adapter position.
     */
    private int currentPosition;
    public boolean loaded = false;
    private List<ColumnClassify.DataBean> leftData = new ArrayList<>();
    /**
     * Reassigned for every category inside loadCategories; after the loop it holds only the last
     * category's subcategories.
     */
    private List<ColumnClassify.DataBean.ChildTypesBean> childTypes = new ArrayList<>();
    /**
     * Holds the left and right lists; rightList.get(i) is the subcategory group of
     * leftList.get(i).
     */
    private BaseBean listBean = new BaseBean();

    CategoryStickyDecoration selector;
    View contentView;
    Unbinder unbinder;

    /**
     * Scrolls the right list to the chosen index through setCounts, then marks the same index
     * selected in the left adapter.
     */
    private void selectCategory(int which, boolean resetCategory) {
        setCounts(which);
        leftAdapter.setSelectedPosition(which);
    }

    private void initRecyclers() {
        try {
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            // The spacer is 10 more than whatever AppUtils.getStatusBarHeight returns, e.g. 24
            // becomes 34.
            params.height = AppUtils.getStatusBarHeight(getActivity()) + 10;
            statusBar.setLayoutParams(params);
            /**
             * 监听右列表的滑动
             */
            rvRight.addOnScrollListener(new GenreFragment.ScrollListener());

            leftLayoutManager = new LinearLayoutManager(getActivity());
            rvLeft.setLayoutManager(leftLayoutManager);
            rvLeft.setItemAnimator(new DefaultItemAnimator());
            rightLayoutManager = new CustomSGLayoutManager(getActivity());
            rightLayoutManager.setSpeedFactor(0.1d);
            rvRight.setLayoutManager(rightLayoutManager);

            // Must come before loadCategories so the decoration receives this fragment as its
            // listener.
            setSelectionCallback(this);

            loadCategories();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void loadCategories() {
        try {
            // Entry i of this array is paired with category i, so the array needs at least as many
            // entries as there are categories; otherwise get(i) throws IndexOutOfBoundsException,
            // which is handled only by initRecyclers.
            List<String> genre = Arrays.asList(getResources().getStringArray(R.array.genre));
            // Fresh lists on each call, so loading again replaces the data instead of appending
            // duplicates.
            listBean.leftList = new ArrayList<>();
            listBean.rightList = new ArrayList<>();
            leftData = LitePal.findAll(ColumnClassify.DataBean.class);
            // With a null or empty table both lists stay empty, and the adapters are still
            // created, just with no items.
            if (leftData != null && leftData.size() > 0) {
                for (int i = 0; i < leftData.size(); i++) {
                    //找到该大类下的所有小类
                    childTypes = LitePal.where("ParentId = ?", "" + leftData.get(i).getProductTypeId()).
                            find(ColumnClassify.DataBean.ChildTypesBean.class);
                    List<BaseBean.RightBean> rightSubList = new ArrayList<>();
                    BaseBean.LeftBean leftBean = new BaseBean.LeftBean();
                    leftBean.num = childTypes.size();
                    leftBean.title = leftData.get(i).getName();
                    listBean.leftList.add(leftBean);
                    for (int j = 0; j < leftBean.num; j++) {
                        BaseBean.RightBean rightBean = new BaseBean.RightBean();
                        // Only the first subcategory of each group is a title, and only it carries
                        // a number of subcategory count times 100, e.g. 3 subcategories gives
                        // "300"; the rest get an empty string.
                        rightBean.isTitle = (j == 0);
                        rightBean.title = childTypes.get(j).getName();
                        rightBean.number = (j == 0) ? String.valueOf(listBean.leftList.get(i).num * 100) : "";
                        // Genre entry for the category followed by the subcategory index, e.g.
                        // entry "a" with j = 2 gives "a2".
                        rightBean.rightGenre = genre.get(i) + j;
                        // Parent category index as a string, tying each right item back to its
                        // left position.
                        rightBean.tag = String.valueOf(i);
                        rightBean.image = childTypes.get(j).getCover();
                        rightSubList.add(rightBean);
                    }
                    // One sublist per category, appended in the same order as leftList, which
                    // keeps the two lists aligned by index.
                    listBean.rightList.add(rightSubList);
                }
            }
            // A left tap scrolls the right list and then tries to bring the tapped left item
            // toward the middle.
            leftAdapter = new LeftCategoryAdapter(getActivity(), listBean.leftList, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    selectCategory(position, true);
                    scrollLeftTo(position);
                }
            });
            rvLeft.setAdapter(leftAdapter);

            // The right adapter gets both lists; its item clicks do nothing.
            rightAdapter = new ClassifyAdapter(getActivity(), listBean.leftList, listBean.rightList, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                }
            });
            selector = new CategoryStickyDecoration();
            // The decoration receives only the first group's items; the size check avoids get(0)
            // on an empty list.
            if (listBean.rightList.size() > 0)
                selector.setItems(listBean.rightList.get(0));
            selector.setListener(selectionCallback);
            rvRight.setAdapter(rightAdapter);
            // Attached after the adapter is set, so snapping applies to the populated right list.
            LinearSnapPositionHelper helper = new LinearSnapPositionHelper();
            helper.attachToRecyclerView(rvRight);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GenreFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GenreFragment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_genre;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super.onCreateView has inflated the layout; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 记录当前位置并滚动右列表
     */
    public void setCounts(int current) {
        currentPosition = current;
        Log.e("TAG", "setCounts: " + current);
        // The left index is used as a right-list adapter position as-is.
        rvRight.smoothScrollToPosition(currentPosition);
    }

    @Override
    public void onCheckChanged(int position, boolean isLeft) {
        // Callback from the sticky decoration: brings the given left item toward the middle of the
        // left list.
        scrollLeftTo(position);
    }

    /**
     * 设置选中回调
     */
    public void setSelectionCallback(CheckListener selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    @Override
    protected void onInitData() {

    }

    /**
     * 将左列表的该项滚动到列表中部
     */
    public void scrollLeftTo(int index) {
        try {
            // Example: first visible item 3, index 6 and 8 visible children gives skipCount 3, so
            // child 3 on screen is used; with its top at 500 and a list height of 800 the list
            // scrolls by 100, putting that top at mid-height.
            int firstPosition = leftLayoutManager.findFirstVisibleItemPosition();
            int skipCount = index - firstPosition;
            // Indexes at or above the first visible item, or below the visible children, give no
            // scroll at all.
            if (skipCount > 0 && skipCount < leftLayoutManager.getChildCount()) {
                View child = rvLeft.getChildAt(index - leftLayoutManager.findFirstVisibleItemPosition());
                int top = child.getTop() - (rvLeft.getHeight() / 2);
                rvLeft.smoothScrollBy(0, top);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void initView(View view) {
        initRecyclers();
    }

    /**
     * 右列表
     */
    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (currentPosition != rightLayoutManager.findFirstVisibleItemPosition()) {
            }
            // Runs on every scroll, including the smooth scrolls started by setCounts, so the left
            // highlight follows whichever right item is first visible.
            leftAdapter.setSelectedPosition(rightLayoutManager.findFirstVisibleItemPosition());
            rvLeft.scrollToPosition(rightLayoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        unbinder.unbind();
    }

    @OnClick(R.id.view_search)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), SeekActivity.class));
    }
}
