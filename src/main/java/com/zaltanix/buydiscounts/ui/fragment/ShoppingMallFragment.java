/*
 * Shows the shopping mall tab: a status bar spacer, a search box with a randomly chosen hint
 * keyword, horizontally scrolling category tabs over a ViewPager, a category picker popup and a
 * scan button. Views are bound with ButterKnife on the root returned by the base class in
 * onCreateView, and released in onDestroyView. initView sizes the spacer, hands the tab strip and
 * pager to ColumnTabController, and picks the hint from keywords stored with LitePal or from a
 * built-in fallback list. onViewClicked handles the three tappable header views, and camera
 * permission results are forwarded to the CameraScanner created in initView.
 */
package com.zaltanix.buydiscounts.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltanix.buydiscounts.Controller.ColumnTabController;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseFragment;
import com.zaltanix.buydiscounts.base.BaseRecyclerAdapter;
import com.zaltanix.buydiscounts.entity.bean.ColumnClassify;
import com.zaltanix.buydiscounts.entity.bean.StringList;
import com.zaltanix.buydiscounts.entity.ui.PopupItem;
import com.zaltanix.buydiscounts.presenter.CameraScanner;
import com.zaltanix.buydiscounts.presenter.callback.ViewHolderBinder;
import com.zaltanix.buydiscounts.ui.activity.SeekActivity;
import com.zaltanix.buydiscounts.ui.common.ClickListener;
import com.zaltanix.buydiscounts.ui.view.ColumnHorizontalScrollView;
import com.zaltanix.buydiscounts.ui.view.ColumnPopupWindow;
import com.zaltanix.buydiscounts.util.AppUtils;
import com.zaltanix.buydiscounts.util.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

public class ShoppingMallFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.status_bar)
    TextView statusBar;
    @BindView(R.id.iv_search_flag)
    ImageView ivSearchFlag;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it is not a
     * bound view itself.
     */
    Unbinder unbinder;
    @BindView(R.id.column_select)
    ImageView columnSelect;
    @BindView(R.id.view_search)
    RelativeLayout viewSearch;
    @BindView(R.id.pseudo_scan_code)
    ImageView pseudoScanCodebtn;
    @BindView(R.id.column)
    ColumnHorizontalScrollView mColumnHorizontalScrollView;
    @BindView(R.id.mRadioGroup_content)
    LinearLayout mRadioGroup_content;
    @BindView(R.id.viewpager_column)
    ViewPager viewpagerColumn;
    @BindView(R.id.seek_lin)
    LinearLayout seekLin;
    @BindView(R.id.keyword)
    TextView keyword;
    /**
     * Made visible just before the category popup is shown, and passed to ColumnPopupWindow along
     * with the popup layout.
     */
    @BindView(R.id.translucence)
    View translucence;
    private ColumnTabController columnController;
    private List<PopupItem> popupItems = new ArrayList<>();
    /**
     * Reloaded from LitePal each time the category popup opens, with one entry per stored
     * category.
     */
    private List<ColumnClassify.DataBean> columnList = new ArrayList<>();
    private List<ColumnClassify.DataBean.ChildTypesBean> childTypeList = new ArrayList<>();
    private ColumnPopupWindow columnPopup;
    /**
     * Fallback hint words, used when no stored keywords exist. They are filled in initView, so the
     * list stays empty until that has run.
     */
    private List<String> defaultKeywords=new ArrayList<>();
    /**
     * Keywords read from the LitePal StringList table in initView. The list starts empty, so a
     * visibility change before initView falls through to the fallback branch.
     */
    private List<StringList> keywordList=new ArrayList<>();
    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause, so Umeng can pair the
        // two calls into one page visit.
        MobclickAgent.onPageStart("ShoppingMallFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShoppingMallFragment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shopping_mall_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields stay null until this call, so nothing may read them before
        // onCreateView has returned.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View v) {
        try {
            //状态栏占位高度设为状态栏高度加10
            ViewGroup.LayoutParams ps = statusBar.getLayoutParams();
            // LayoutParams.height is in pixels, so the added 10 is not scaled for screen density.
            ps.height = AppUtils.getStatusBarHeight(getActivity()) + 10;
            statusBar.setLayoutParams(ps);
            // The controller is set up before the keyword lookup, inside the same try. A failure
            // while reading keywords still leaves the tabs working, but a failure in setUp skips
            // the keyword step entirely.
            columnController = new ColumnTabController(getActivity(), mColumnHorizontalScrollView, viewpagerColumn);
            columnController.setUp(this, mRadioGroup_content);
            defaultKeywords.add("袜子");
            defaultKeywords.add("耳机");
            defaultKeywords.add("坚果");
            defaultKeywords.add("零食");
            defaultKeywords.add("口红");
            defaultKeywords.add("面膜");
            defaultKeywords.add("保温杯");
            // Each call replaces the list with every stored row, so rows added later show up only
            // after initView runs again.
            keywordList= LitePal.findAll(StringList.class);
            Random random=new Random();
            // Picks a uniform random index: with 3 stored rows, nextInt(3) returns 0, 1 or 2. The
            // fallback list has just received seven entries, so its nextInt call never gets a zero
            // bound.
            if (keywordList.size()>0){
                int num=random.nextInt(keywordList.size());
                keyword.setText(keywordList.get(num).title);
            } else {
                int num=random.nextInt(defaultKeywords.size());
                keyword.setText(defaultKeywords.get(num));
            }
        } catch (Exception e) {
            // Any failure is only logged. The spacer and hint then keep whatever values they had
            // when the exception was thrown.
            e.printStackTrace();
        }
        // Created outside the try, so the scan button and the permission callback have a presenter
        // even if the setup above threw.
        scanPresenter = new CameraScanner(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        // The hint can arrive before the views are bound, when keyword is null and both lists are
        // still empty. The size and null checks make that case a no-op. Each time the tab becomes
        // visible after setup, a new random hint is chosen.
        if (isVisible) {
            try {
                Random random=new Random();
                if (keywordList.size()>0){
                    int num=random.nextInt(keywordList.size());
                    keyword.setText(keywordList.get(num).title);
                } else {
                    if(keyword!=null){
                        if (defaultKeywords.size()>0){
                            int num=random.nextInt(defaultKeywords.size());
                            keyword.setText(defaultKeywords.get(num));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.setUserVisibleHint(isVisible);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null until the next onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.column_select, R.id.pseudo_scan_code, R.id.view_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.column_select:
                try {
                    // Items are rebuilt from the database on every open, and clearing first keeps
                    // entries from earlier opens from being appended again.
                    popupItems.clear();
                    translucence.setVisibility(View.VISIBLE);
                    columnList = LitePal.findAll(ColumnClassify.DataBean.class);
                    if (columnList != null && columnList.size() > 0) {
                        for (int i = 0; i < columnList.size(); i++) {
                            PopupItem item = new PopupItem();
                            if (columnList != null && columnList.size() > 0) {
                                // Child rows are matched by ParentId equal to the position plus
                                // one, so this assumes parent ids are numbered 1, 2, 3 in stored
                                // order. A column without children shows no picture.
                                childTypeList = LitePal.where("ParentId = ?", "" + (i + 1)).find(ColumnClassify.DataBean.ChildTypesBean.class);
                                if (childTypeList.size() > 0)
                                    item.image = childTypeList.get(0).getCover();
                            }
                            // Entries keep the stored order of columnList, so grid position i
                            // corresponds to the i-th stored category.
                            item.title = columnList.get(i).getName();
                            popupItems.add(item);
                        }
                    }
                    columnPopup = new ColumnPopupWindow(getActivity(), translucence, R.layout.popup_column, AppUtils.getScreenWidth(getActivity()), AppUtils.getScreenHeight(getActivity()), new ClickListener() {
                        // Receives the popup's content view and fills it: a four-column grid of
                        // categories, plus popup_tv, whose clicks go to this fragment's onClick
                        // and close the popup.
                        @Override
                        public void onViewClick(View view) {
                            TextView popup_tv = view.findViewById(R.id.popup_tv);
                            RecyclerView recyclerView = view.findViewById(R.id.popup_recycler);
                            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                            recyclerView.setAdapter(new BaseRecyclerAdapter<>(R.layout.popup_recycler_item, popupItems, new ViewHolderBinder<PopupItem>() {
                                @Override
                                public void bindItem(final BaseViewHolder holder, final PopupItem popupItem) {
                                    holder.setText(R.id.popup_recycler_tv, popupItem.title);
                                    ImageLoader.getInstance().displayImage(getActivity(), popupItem.image, holder.getView(R.id.popup_recycler_image));
                                    holder.getView(R.id.popup_recycler_lin).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Pager pages are offset by one from the grid. Tapping
                                            // the third category (adapter position 2) selects page
                                            // 3, so page 0 is not among the popup's choices.
                                            viewpagerColumn.setCurrentItem(holder.getAdapterPosition() + 1);
                                            columnPopup.dismiss();
                                        }
                                    });
                                }
                            }));
                            popup_tv.setOnClickListener(ShoppingMallFragment.this);
                        }
                    }, 0);
                    // The popup is anchored to the search row seekLin.
                    columnPopup.show(seekLin);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.view_search:
                Intent intent = new Intent(getActivity(), SeekActivity.class);
                // The hint shown in the box is sent as a CharSequence extra under the key keyword,
                // through putExtra(String, CharSequence).
                intent.putExtra("keyword",keyword.getText());
                startActivity(intent);
                break;
            case R.id.pseudo_scan_code:
                // The permission request started here comes back through
                // onRequestPermissionsResult below.
                scanPresenter.requestCameraAndScan();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        columnPopup.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The null check covers a result that arrives before initView has created the presenter.
        // Otherwise the result is passed on so CameraScanner can continue its scan.
        if (scanPresenter != null) {
            scanPresenter.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Declared here but created in initView; used by the scan button and the permission callback.
     */
    private CameraScanner scanPresenter;
}
