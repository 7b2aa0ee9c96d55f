/*
 * Checks the collect tab of the main screen, which lists products whose details were opened on
 * this device. A helper searches a keyword and opens the details screen of each hit, which caches
 * that product. The tab is then opened on pager page 2 and laid out at a fixed size. The tests
 * cover the empty state, with its picture and guessed products, and the filled state: newest
 * first, opening details, and edit mode with select-all.
 */
package com.zaltanix.buydiscounts.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.TestServer;
import com.zaltanix.buydiscounts.entity.bean.QueryCommodity;
import com.zaltanix.buydiscounts.presenter.api.ApiClient;
import com.zaltanix.buydiscounts.ui.activity.MainActivity;
import com.zaltanix.buydiscounts.ui.activity.ShopDetailsActivity;
import com.zaltanix.buydiscounts.ui.fragment.CollectFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectTabTest {

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    /** Views the details of each product found for the keyword, which caches it on this device. */
    private static void view(String keyword) {
        TestServer.Reply<QueryCommodity> found = new TestServer.Reply<>();
        ApiClient.getInstance().searchMaterials("关键词搜索", keyword, "", false, 1, "", found);
        // Each hit is passed to the details screen as a parcelable DataBean, as the lists pass it.
        for (QueryCommodity.DataBean product : found.await().value.getData()) {
            Robolectric.buildActivity(ShopDetailsActivity.class, new Intent().putExtra("DataBean", product)).setup();
        }
    }

    /**
     * Opens a fresh main screen on page 2 and lays out the CollectFragment's view so its lists
     * have rows to read.
     */
    private static View collectTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(2);
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CollectFragment).findFirst().get().getView();
        layout(tab);
        return tab;
    }

    private static void layout(View tab) {
        tab.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tab.layout(0, 0, 1080, 1920);
    }

    private static void click(View view) {
        view.performClick();
        // ButterKnife lets the next click through once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withNothingStoredTheEmptyPictureShowsAndGuessesLoad() {
        View tab = collectTab();
        // With nothing cached the background picture shows, and the guess list still loads at
        // least 12 items.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.collect_recy_bg).getVisibility());
        RecyclerView guesses = tab.findViewById(R.id.guess_what_you_like_recycler);
        TestServer.idleUntil(() -> guesses.getAdapter() != null && guesses.getAdapter().getItemCount() >= 12);
    }

    @Test
    public void storedProductsListNewestFirstOpenTheirDetailsAndCanBeSelectedInEditMode() {
        // Viewing 高腰 and then 加厚 caches two products; the one viewed later lists first.
        view("高腰");
        view("加厚");
        View tab = collectTab();
        RecyclerView list = tab.findViewById(R.id.collect_recycler);
        assertEquals(View.GONE, tab.findViewById(R.id.collect_recy_bg).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Guesses come from the stored products' categories, 102 and 103.
        RecyclerView guesses = tab.findViewById(R.id.guess_what_you_like_recycler);
        TestServer.idleUntil(() -> guesses.getAdapter() != null && guesses.getAdapter().getItemCount() == 3);
        assertEquals("加厚圆领毛衣", ((TextView) list.getChildAt(0).findViewById(R.id.commodity_name)).getText().toString());
        // Outside edit mode a row's check card is hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.card_collect).getVisibility());

        list.getChildAt(1).performClick();
        Intent details = shadowOf((android.app.Activity) tab.getContext()).getNextStartedActivity();
        // The second row is the 高腰 product, 5003, and tapping it opens its details.
        assertEquals(5003L, ((QueryCommodity.DataBean) details.getParcelableExtra("DataBean")).getNumIid());

        TextView edit = tab.findViewById(R.id.file_co_option);
        // Edit mode changes the label to 完成 and shows the remove bar; the tab is laid out again
        // before the rows' check cards are read.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.remove_collect_lin).getVisibility());
        layout(tab);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.card_collect).getVisibility());
        list.getChildAt(0).performClick();
        // In edit mode a tap on a row selects it instead of opening details, so no activity is
        // started.
        assertEquals(null, shadowOf((android.app.Activity) tab.getContext()).getNextStartedActivity());

        TextView checkAll = tab.findViewById(R.id.check_all);
        // Each tap goes through click, so the looper runs and the second tap is not swallowed;
        // select-all switches to 取消全选 and back to the plain label.
        click(checkAll);
        assertEquals("取消全选", checkAll.getText().toString());
        click(checkAll);
        assertEquals(tab.getResources().getString(R.string.check_all), checkAll.getText().toString());

        // Leaving edit mode restores 编辑 and hides the remove bar.
        edit.performClick();
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.remove_collect_lin).getVisibility());
    }
}
