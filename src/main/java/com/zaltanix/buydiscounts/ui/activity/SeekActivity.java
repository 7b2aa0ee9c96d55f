/*
 * Search screen. initViews wires a SearchListController to the input box, the history and hot-word
 * flow layouts and the result list, and registers this activity for its callbacks. Each search
 * goes through search(), which records the text as the newest history entry, switches the screen
 * from history to results and asks the controller for goods or shops depending on shopMode. The
 * stick button appears when more results load and returns the list to the top; an empty result
 * shows the empty picture and a recommendation list.
 */
package com.zaltanix.buydiscounts.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltanix.buydiscounts.Controller.CommodityListHelper;
import com.zaltanix.buydiscounts.Controller.SearchListController;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseActivity;
import com.zaltanix.buydiscounts.entity.bean.QueryCommodity;
import com.zaltanix.buydiscounts.entity.ui.SeekHistory;
import com.zaltanix.buydiscounts.presenter.callback.CommodityCallback;
import com.zaltanix.buydiscounts.presenter.callback.LoadingView;
import com.zaltanix.buydiscounts.presenter.callback.PagingView;
import com.zaltanix.buydiscounts.presenter.callback.ViewHolderBinder;
import com.zaltanix.buydiscounts.presenter.refresh.SuperEasyRefreshLayout;
import com.zaltanix.buydiscounts.ui.view.FlowLayout;
import com.zaltanix.buydiscounts.ui.view.GradientTextView;
import com.zaltanix.buydiscounts.ui.view.MyEditText;
import com.zaltanix.buydiscounts.util.AppUtils;
import com.zaltanix.buydiscounts.util.KeyboardUtils;
import com.zaltanix.buydiscounts.util.UserDataDatabase;

/**
 * 搜索：输入框、搜索历史与热词；搜索后列出商品或店铺，可排序、切换布局，没有结果时显示“猜你喜欢”
 */
public class SeekActivity extends BaseActivity implements LoadingView, PagingView, CommodityCallback {
    /**
     * Passed as the first argument of every controller.search call made here.
     */
    private static final String KEYWORD_SEARCH = "关键词搜索";
    ImageView finishSeek;
    MyEditText novelInputBox;
    RelativeLayout seekHistoryLin;
    TextView seekBtn;
    ImageView removeHistory;
    TextView seekStatusBar;
    FlowLayout folowLayout;
    FlowLayout folowLayoutHot;
    LinearLayout seekHistoryHot;
    RecyclerView seekRecycler;
    LinearLayout seekHandLin;
    SuperEasyRefreshLayout seekSwipeRefresh;
    TextView commodityTv;
    TextView shopTv;
    ImageView stick;
    ImageView noseekBg;
    GradientTextView guessWhatYouLikeTv;
    RecyclerView guessWhatYouLikeRecycler;
    LinearLayout youLikeLin;
    private SearchListController controller;
    private UserDataDatabase historyDao;
    /**
     * False selects goods and true selects shops; it persists across searches until the other tab
     * is tapped.
     */
    private boolean shopMode;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seek;
    }

    @Override
    protected void initViews() {
        seekStatusBar.getLayoutParams().height = AppUtils.getStatusBarHeight(this);
        CharSequence keyword = getIntent().getCharSequenceExtra("keyword");
        // getCharSequenceExtra returns null when the intent has no keyword, leaving the box empty.
        if (keyword != null) {
            novelInputBox.setText(keyword);
        }
        commodityTv.setSelected(true);
        historyDao = new UserDataDatabase(this);
        // initViews runs after ButterKnife.bind in BaseActivity.onCreate, so these view fields are
        // already set when handed over.
        controller = new SearchListController(this, this, seekRecycler, seekSwipeRefresh);
        controller.setEmptyListener(this);
        controller.setScrollListener(this);
        controller.setEmptyImage(noseekBg);
        // The holder and keyword are not used; any keyword event just switches the screen to the
        // results view.
        controller.setKeywordListener(new ViewHolderBinder<String>() {
            @Override
            public void bindItem(BaseViewHolder holder, String keyword) {
                showResults();
            }
        });
        controller.initSearchView(novelInputBox, folowLayout, folowLayoutHot, seekHistoryLin, this);
    }

    private void showResults() {
        KeyboardUtils.hideSoftInput(this);
        seekHistoryHot.setVisibility(View.GONE);
        youLikeLin.setVisibility(View.GONE);
        noseekBg.setVisibility(View.GONE);
        seekHandLin.setVisibility(View.VISIBLE);
        seekSwipeRefresh.setVisibility(View.VISIBLE);
    }

    /** Saves the search as the newest history entry, replacing an older one with the same text. */
    private void search(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Deleting first means repeating a search moves it to the top instead of storing a
        // duplicate.
        historyDao.deleteSeekHistory(text);
        SeekHistory history = new SeekHistory();
        history.name = text;
        history.time = System.currentTimeMillis() + "";
        historyDao.insertSeekHistory(history);
        // Results become visible before the request starts, so loading happens in the results
        // area.
        showResults();
        controller.search(KEYWORD_SEARCH, text, "", true, shopMode, 0);
    }

    public void onViewClicked(View view) {
        String text = novelInputBox.getText().toString().trim();
        switch (view.getId()) {
            case R.id.finish_seek:
                finish();
                break;
            case R.id.seek_btn:
                search(text);
                break;
            case R.id.remove_history:
                historyDao.deleteSeekHistory("");
                // The shown chips are removed and the history block is hidden directly, without
                // reloading.
                folowLayout.removeAllViews();
                seekHistoryLin.setVisibility(View.GONE);
                break;
            case R.id.commodity_tv:
            case R.id.shop_tv:
                // One case serves both tabs: shopMode becomes true only for the shop tab, and the
                // selection highlights follow it.
                shopMode = view.getId() == R.id.shop_tv;
                commodityTv.setSelected(!shopMode);
                shopTv.setSelected(shopMode);
                // With empty text, search returns early, so a tab tap then only changes the mode
                // for the next search.
                search(text);
                break;
            case R.id.stick:
                seekRecycler.scrollToPosition(0);
                stick.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /** The search key of the input method hands over the typed text. */
    @Override
    public void showMessage(String msg) {
        // Trimming makes a text of only spaces count as empty, so it is ignored.
        search(msg.trim());
    }

    @Override
    public void showLoading() {
        // Routes the LoadingView call to BaseActivity's shared loading dialog.
        showLoading("");
    }

    /**
     * Refresh and load-more toggle the back-to-top button: it is hidden on refresh and shown once
     * more items load.
     */
    @Override
    public void onRefresh() {
        stick.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        stick.setVisibility(View.VISIBLE);
    }

    /** Nothing was found: the empty picture and the "guess you like" list show. */
    @Override
    public void onCommodity(QueryCommodity queryCommodity) {
        noseekBg.setVisibility(View.VISIBLE);
        youLikeLin.setVisibility(View.VISIBLE);
        new CommodityListHelper(this).loadRecommendations("猜你喜欢", "", guessWhatYouLikeRecycler);
    }
}
