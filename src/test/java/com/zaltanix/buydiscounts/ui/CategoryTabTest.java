/*
 * Drives the category tab of the main screen and the column product list under Robolectric, with
 * the test server supplying data. Before each test the start screen runs, and the test waits until
 * seven child types are cached in LitePal, because the tab builds its lists from that store, as
 * the second test shows by replacing it. Views are measured and laid out by hand at fixed sizes so
 * that RecyclerViews create their rows. The tests then click and scroll, and check which left row
 * shows its mark and which activity each started Intent names.
 */
package com.zaltanix.buydiscounts.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.TestServer;
import com.zaltanix.buydiscounts.entity.bean.ColumnClassify;
import com.zaltanix.buydiscounts.ui.activity.MainActivity;
import com.zaltanix.buydiscounts.ui.activity.SeekActivity;
import com.zaltanix.buydiscounts.ui.activity.ShopDetailsActivity;
import com.zaltanix.buydiscounts.ui.activity.ShopListActivity;
import com.zaltanix.buydiscounts.ui.activity.StartActivity;
import com.zaltanix.buydiscounts.ui.fragment.GenreFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {

    @Before
    public void cacheProductTypes() throws Exception {
        TestServer.start();
        Robolectric.buildActivity(StartActivity.class).setup();
        // Waits for the seven child types that the start screen caches, since the tab reads them
        // from the store.
        TestServer.idleUntil(() -> LitePal.findAll(ColumnClassify.DataBean.ChildTypesBean.class).size() == 7);
    }

    /**
     * Measures and lays out at exactly 1080 by 1920 so that RecyclerViews bind their rows; without
     * it getChildAt finds no children.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void categoryTabListsTypesAndChildTypesAndTheirMarksFollowEachOther() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View genre = categoryTab(main);
        RecyclerView left = genre.findViewById(R.id.rv_left);
        RecyclerView right = genre.findViewById(R.id.rv_right);
        // The left list has one row per parent type and the right list one group per parent, 3
        // each.
        assertEquals(3, left.getAdapter().getItemCount());
        assertEquals(3, right.getAdapter().getItemCount());
        layout(genre);
        assertEquals("鞋包", ((TextView) left.getChildAt(2).findViewById(R.id.tv_title)).getText().toString());
        // Each right-hand group holds a grid of its child types, and the first group's grid has 3.
        RecyclerView shoes = right.getChildAt(0).findViewById(R.id.classify_grad);
        assertEquals(3, shoes.getAdapter().getItemCount());

        // Tapping left row 2 moves the mark to it and hides it on row 0; the list is laid out
        // again before the rows are read.
        left.getChildAt(2).performClick();
        layout(left);
        assertEquals(View.VISIBLE, left.getChildAt(2).findViewById(R.id.line).getVisibility());
        assertEquals(View.INVISIBLE, left.getChildAt(0).findViewById(R.id.line).getVisibility());

        // A short right list, so that it can scroll its second group to the top.
        right.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        right.layout(0, 0, 900, 100);
        // The right list's layout manager scrolls a tenth of each requested distance.
        right.scrollBy(0, 1500);
        layout(left);
        assertEquals(View.VISIBLE, left.getChildAt(1).findViewById(R.id.line).getVisibility());

        layout(shoes);
        // Tapping a child type opens the column list with column_id "0", which that list treats as
        // a search by title, as the last test shows.
        shoes.getChildAt(0).findViewById(R.id.popup_recycler_lin).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("0", opened.getStringExtra("column_id"));

        // Robolectric's clock stands still, so the lists' smooth scrolls would never end.
        right.stopScroll();
        left.stopScroll();
        // The search entry opens SeekActivity.
        genre.findViewById(R.id.view_search).performClick();
        assertEquals(SeekActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Runs what the clicks queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selects page 1 of the main pager and returns the view of the GenreFragment found among the
     * attached fragments; get() throws if there is none.
     */
    private static View categoryTab(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(1);
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GenreFragment).findFirst().get().getView();
    }

    @Test
    public void rightListScrolledPastTheFirstCategorysChildCountDraws() {
        // Stored as the start stores the server's answer: parents, then each parent's child types.
        LitePal.deleteAll(ColumnClassify.DataBean.class);
        LitePal.deleteAll(ColumnClassify.DataBean.ChildTypesBean.class);
        String[] names = {"女装", "男装", "鞋包", "美妆", "食品", "母婴"};
        List<ColumnClassify.DataBean> parents = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            ColumnClassify.DataBean parent = new ColumnClassify.DataBean();
            parent.setProductTypeId(i + 1);
            parent.setName(names[i]);
            List<ColumnClassify.DataBean.ChildTypesBean> children = new ArrayList<>();
            // The first parent gets 2 children and the others 9 each, so the first group is short;
            // child ids are the parent id times 100 plus the index, so 男装's third child is 202.
            for (int j = 0; j < (i == 0 ? 2 : 9); j++) {
                ColumnClassify.DataBean.ChildTypesBean child = new ColumnClassify.DataBean.ChildTypesBean();
                child.setProductTypeId((i + 1) * 100 + j);
                child.setParentId(i + 1);
                child.setName(names[i] + j);
                children.add(child);
            }
            parent.setChildTypes(children);
            parents.add(parent);
        }
        // Parents are saved first, then each parent's child list on its own.
        LitePal.saveAll(parents);
        for (ColumnClassify.DataBean parent : parents) {
            LitePal.saveAll(parent.getChildTypes());
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View genre = categoryTab(main);
        layout(genre);
        RecyclerView right = genre.findViewById(R.id.rv_right);
        right.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        right.layout(0, 0, 900, 100);
        LinearLayoutManager rows = (LinearLayoutManager) right.getLayoutManager();
        // Scrolls 500 at a time until the third group, at position 2, is the first visible one;
        // the cap of 50 rounds makes a list that cannot move fail the assertion instead of looping
        // forever.
        for (int i = 0; i < 50 && rows.findFirstVisibleItemPosition() < 2; i++) {
            right.scrollBy(0, 500);
        }
        assertEquals(2, rows.findFirstVisibleItemPosition());
        // Drawing the whole window runs the right list's draw pass with the first category's group
        // scrolled out of view; after that the left mark must sit on row 2.
        main.getWindow().getDecorView().draw(new Canvas());
        RecyclerView left = genre.findViewById(R.id.rv_left);
        layout(left);
        assertEquals(View.VISIBLE, left.getChildAt(2).findViewById(R.id.line).getVisibility());
    }

    /**
     * Builds the column list screen from the intent and returns its product RecyclerView.
     */
    private static RecyclerView columnList(Intent intent) {
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class, intent).setup().get();
        return list.findViewById(R.id.shop_list_recycler);
    }

    @Test
    public void columnListPagesTheColumnAndOpensDetails() {
        RecyclerView products = columnList(new Intent().putExtra("title", "爆款").putExtra("column_id", "22"));
        // Lays the list out again on each poll until position 7 is the text view reading 没有更多了, so
        // the column has loaded up to its end.
        TestServer.idleUntil(() -> {
            layout(products);
            View last = products.getLayoutManager().findViewByPosition(7);
            return last instanceof TextView && ((TextView) last).getText().toString().equals("没有更多了");
        });
        products.getChildAt(0).performClick();
        Intent details = shadowOf((android.app.Activity) products.getContext()).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The first row is product 5001, passed on as the string extra NumIid.
        assertEquals("5001", details.getStringExtra("NumIid"));
    }

    @Test
    public void columnIdZeroSearchesByTheTitle() {
        // With column_id "0" the list searches by its title, so the second row is a dress found by
        // 连衣裙.
        RecyclerView products = columnList(new Intent().putExtra("title", "连衣裙").putExtra("column_id", "0"));
        TestServer.idleUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() >= 2);
        layout(products);
        assertEquals("春季新款碎花连衣裙", ((TextView) products.getChildAt(1).findViewById(R.id.commodity_name)).getText().toString());
    }
}
