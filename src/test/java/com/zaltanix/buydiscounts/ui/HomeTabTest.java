/*
 * Exercises the home tab of the main screen: the search hint, the column tabs built from cached
 * product types, the column picker popup, and the pages of the column pager. Before each test the
 * start screen caches the types through the test server, and the test waits for seven child types
 * before opening the main screen, because the tabs and pages are made from that cache. Pages fill
 * from the server after they are shown, so list waits until a RecyclerView has an adapter with
 * enough items. Clicks are checked through the Intents that Robolectric records for the main
 * screen.
 */
package com.zaltanix.buydiscounts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.TestServer;
import com.zaltanix.buydiscounts.entity.bean.ColumnClassify;
import com.zaltanix.buydiscounts.entity.bean.QueryCommodity;
import com.zaltanix.buydiscounts.ui.activity.MainActivity;
import com.zaltanix.buydiscounts.ui.activity.SeekActivity;
import com.zaltanix.buydiscounts.ui.activity.ShopDetailsActivity;
import com.zaltanix.buydiscounts.ui.activity.ShopListActivity;
import com.zaltanix.buydiscounts.ui.activity.ShopUrlActivity;
import com.zaltanix.buydiscounts.ui.activity.StartActivity;
import com.zaltanix.buydiscounts.ui.activity.WashSnapUpActivity;
import com.zaltanix.buydiscounts.ui.adapter.ColumnPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.bingoogolapple.bgabanner.BGABanner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private MainActivity main;

    /** The splash caches the product types, as on a real start; then the main screen opens. */
    @Before
    public void openHome() throws Exception {
        TestServer.start();
        Robolectric.buildActivity(StartActivity.class).setup();
        // The main screen is built only after the seven child types are cached, so its tabs and
        // pages start from that data.
        TestServer.idleUntil(() -> LitePal.findAll(ColumnClassify.DataBean.ChildTypesBean.class).size() == 7);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the view of the fragment that the column pager's adapter holds at the position.
     */
    private View page(int position) {
        ViewPager pager = main.findViewById(R.id.viewpager_column);
        return ((ColumnPagerAdapter) pager.getAdapter()).getFragment(position).getView();
    }

    /**
     * Waits for at least count items, so a list that grows further still passes.
     */
    private static RecyclerView list(View page, int id, int count) {
        RecyclerView list = page.findViewById(id);
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        return list;
    }

    /**
     * Takes the next recorded start off the queue and returns its class name.
     */
    private String nextStarted() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeTabHasAHintATabPerTypeAndAColumnPicker() {
        String hint = ((TextView) main.findViewById(R.id.keyword)).getText().toString();
        // The hint must be one of these seven words, so only membership is checked.
        assertTrue(Arrays.asList("袜子", "耳机", "坚果", "零食", "口红", "面膜", "保温杯").contains(hint));
        LinearLayout tabs = main.findViewById(R.id.mRadioGroup_content);
        // There are 4 column tabs, and tab 2 is 男装.
        assertEquals(4, tabs.getChildCount());
        assertEquals("男装", ((TextView) tabs.getChildAt(2)).getText().toString());

        main.findViewById(R.id.view_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SeekActivity.class.getName(), search.getComponent().getClassName());
        // The search screen receives the hint as its keyword.
        assertEquals(hint, search.getCharSequenceExtra("keyword").toString());
        // ButterKnife lets the next click through once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();

        // A stored column without child types still gets its place in the picker.
        LitePal.deleteAll(ColumnClassify.DataBean.ChildTypesBean.class, "ParentId = ?", "3");
        // With parent 3's child types deleted, the picker still lists 3 columns.
        main.findViewById(R.id.column_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView types = popup.getContentView().findViewById(R.id.popup_recycler);
        assertEquals(3, types.getAdapter().getItemCount());
        // A measure spec of 0 is UNSPECIFIED in both directions, so the popup's rows take their
        // natural size before the layout.
        types.measure(0, 0);
        types.layout(0, 0, 1000, 1000);
        // Picking picker row 1 shows pager page 2 and hides the translucent cover.
        types.getChildAt(1).performClick();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager_column)).getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.translucence).getVisibility());
    }

    @Test
    public void aTappedOrSwipedColumnShowsItsPageAndHighlightsItsTab() {
        ViewPager pager = main.findViewById(R.id.viewpager_column);
        LinearLayout tabs = main.findViewById(R.id.mRadioGroup_content);
        // Tapping tab 3 moves the pager to page 3; moving the pager to 1 without animation selects
        // tab 1 and clears tab 3.
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(1, false);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(3).isSelected());
    }

    @Test
    public void featuredPageShowsItsColumnsAndTheProductList() {
        View page = page(0);
        // The featured page fills its product list and three column lists (3, 6 and 4 items), one
        // flipper child and a banner of 2.
        RecyclerView products = list(page, R.id.recycler_layout_list, 13);
        assertEquals(3, list(page, R.id.mall_shop_recycler, 3).getAdapter().getItemCount());
        assertEquals(6, list(page, R.id.super_detonation_model_recycler, 6).getAdapter().getItemCount());
        assertEquals(4, list(page, R.id.gridding_recycler, 4).getAdapter().getItemCount());
        TestServer.idleUntil(() -> ((ViewFlipper) page.findViewById(R.id.filpper)).getChildCount() == 1);
        BGABanner banner = page.findViewById(R.id.banner_home_alpha);
        TestServer.idleUntil(() -> banner.getItemCount() == 2);

        // The hot-items entry opens the column list for column 22.
        page.findViewById(R.id.super_detonation_model).performClick();
        Intent hot = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), hot.getComponent().getClassName());
        assertEquals("22", hot.getStringExtra("column_id"));

        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 1080, 1920);
        // The row at adapter position 1 is product 5001, and tapping it opens its details.
        products.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(5001L, ((QueryCommodity.DataBean) details.getParcelableExtra("DataBean")).getNumIid());

        // After jumping to position 12 and laying out again, the test waits until the sticking
        // header becomes visible.
        products.scrollToPosition(12);
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 1080, 1920);
        TestServer.idleUntil(() -> page.findViewById(R.id.stick_commodity).getVisibility() == View.VISIBLE);
    }

    @Test
    public void categoryPageShowsItsChildTypesAndProducts() {
        View page = page(1);
        RecyclerView childTypes = list(page, R.id.grad_layout_seed, 3);
        RecyclerView products = list(page, R.id.recycler_layout_list, 6);
        // The adapter holds one row more than the 1 + 5 compared here.
        assertEquals(1 + 5, products.getAdapter().getItemCount() - 1);
        childTypes.measure(0, 0);
        childTypes.layout(0, 0, 1080, 400);
        // Tapping a child type opens the column list titled 连衣裙.
        childTypes.getChildAt(0).findViewById(R.id.popup_recycler_lin).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("连衣裙", opened.getStringExtra("title"));
    }

    @Test
    public void activityGridOpensSnapUpsAndTheCentreBannerItsPage() {
        View page = page(0);
        RecyclerView grid = list(page, R.id.gridding_recycler, 4);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        // The first activity tile opens the snap-up list; building that screen from the same
        // intent shows the title 9块9包邮 and loads at least 5 items.
        grid.getChildAt(0).performClick();
        Intent snapUp = shadowOf(main).getNextStartedActivity();
        assertEquals(WashSnapUpActivity.class.getName(), snapUp.getComponent().getClassName());
        WashSnapUpActivity snapUps = Robolectric.buildActivity(WashSnapUpActivity.class, snapUp).setup().get();
        RecyclerView snapUpList = snapUps.findViewById(R.id.shop_list_recycler);
        TestServer.idleUntil(() -> snapUpList.getAdapter() != null && snapUpList.getAdapter().getItemCount() >= 5);
        assertEquals("9块9包邮", ((TextView) snapUps.findViewById(R.id.file_head_title)).getText().toString());

        ViewFlipper flipper = page.findViewById(R.id.filpper);
        TestServer.idleUntil(() -> flipper.getChildCount() == 1);
        // The flipper's single banner opens the web screen with its activity link and title.
        flipper.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopUrlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://activity.example.test/1212", web.getStringExtra("url"));
        assertEquals("双十二", web.getStringExtra("title"));
    }
}
