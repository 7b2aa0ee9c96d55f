/*
 * Robolectric tests for SeekActivity, the search screen, run against a local server started before
 * each test. open launches the screen with a keyword extra and waits until the five hot keywords
 * from the server are shown. results waits for a page of the result list and lays it out at 1080
 * by 1920, so that text can read view holders. The tests press the search, tab and sort controls
 * and check item texts, visibility, the layout manager, started intents, and the search history
 * that the LitePal store keeps across screen instances.
 */
package com.zaltanix.buydiscounts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.TestServer;
import com.zaltanix.buydiscounts.entity.bean.StringList;
import com.zaltanix.buydiscounts.ui.activity.SeekActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void startServer() throws Exception {
        // The returned server handle is not kept; these tests only observe the screens.
        TestServer.start();
    }

    private static SeekActivity open(CharSequence keyword) {
        SeekActivity seek = Robolectric.buildActivity(SeekActivity.class, new Intent().putExtra("keyword", keyword)).setup().get();
        // The wait ends only when folow_layout_hot holds exactly five children, so a server answer
        // with any other count keeps it waiting.
        TestServer.idleUntil(() -> ((ViewGroup) seek.findViewById(R.id.folow_layout_hot)).getChildCount() == 5);
        return seek;
    }

    private static void click(SeekActivity seek, int id) {
        seek.findViewById(id).performClick();
        // ButterKnife lets the next click through once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a page of results and lays the list out; position 0 is the sort header. */
    private static RecyclerView results(SeekActivity seek, int count) {
        RecyclerView list = seek.findViewById(R.id.seek_recycler);
        // count includes the header at position 0, so results(seek, 3) waits for at least two
        // items.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        // The load-more footer posts its request on being shown: let its answer come back first,
        // or it lands in the list of the next search.
        TestServer.idleUntil(() -> {
            // Each pass measures and lays out the list at a fixed 1080 by 1920, so RecyclerView
            // binds the rows on screen; this also brings the footer into view when it is reached.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View last = list.getChildAt(list.getChildCount() - 1);
            // The wait ends once the last laid-out child is not a text view still showing the
            // footer text compared here.
            return !(last instanceof TextView) || !((TextView) last).getText().toString().equals("正在加载...");
        });
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        // The position must be laid out by results; otherwise findViewHolderForAdapterPosition
        // returns null and this throws NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void openingFillsTheBoxAndShowsAndStoresHotKeywords() {
        SeekActivity seek = open("毛衣");
        assertEquals("毛衣", ((TextView) seek.findViewById(R.id.novel_input_box)).getText().toString());
        assertEquals("连衣裙", ((TextView) ((ViewGroup) seek.findViewById(R.id.folow_layout_hot)).getChildAt(0)).getText().toString());
        assertEquals(5, LitePal.findAll(StringList.class).size());
        assertEquals(View.GONE, seek.findViewById(R.id.seek_history_lin).getVisibility());
    }

    @Test
    public void searchListsCouponPricesSortsAndSwitchesLayout() {
        SeekActivity seek = open("连衣裙");
        click(seek, R.id.seek_btn);
        RecyclerView list = results(seek, 3);
        // Once a search runs, the hot-keyword section is hidden.
        assertEquals(View.GONE, seek.findViewById(R.id.seek_history_hot).getVisibility());
        assertEquals("春季新款碎花连衣裙", text(list, 1, R.id.commodity_name));
        assertEquals("￥34.90", text(list, 1, R.id.commodity_securities));
        assertEquals("￥108", text(list, 2, R.id.commodity_securities));

        // The sort controls live in the header holder at position 0. A first press of sales_price
        // keeps the same first item, and a second press puts a different item first.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sales_price).performClick();
        list = results(seek, 3);
        assertEquals("春季新款碎花连衣裙", text(list, 1, R.id.commodity_name));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sales_price).performClick();
        list = results(seek, 3);
        assertEquals("法式收腰长款连衣裙", text(list, 1, R.id.commodity_name));

        // type_grad swaps in a GridLayoutManager. The header still spans the full 1080 width, and
        // grid items show their name in grad_item_details instead of commodity_name.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.type_grad).performClick();
        list = results(seek, 3);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1080, list.findViewHolderForAdapterPosition(0).itemView.getWidth());
        assertEquals("法式收腰长款连衣裙", text(list, 1, R.id.grad_item_details));

        // A coupon that is not a whole number keeps the plain price.
        SeekActivity bags = open("大容量");
        click(bags, R.id.seek_btn);
        // results(bags, 2) waits for just the header and one item.
        assertEquals("￥79.90", text(results(bags, 2), 1, R.id.commodity_securities));
    }

    @Test
    public void anEmptyResultShowsTheEmptyViewsAndGuesses() {
        SeekActivity seek = open("没有这种东西");
        click(seek, R.id.seek_btn);
        TestServer.idleUntil(() -> seek.findViewById(R.id.noseek_bg).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, seek.findViewById(R.id.you_like_lin).getVisibility());
        RecyclerView guesses = seek.findViewById(R.id.guess_what_you_like_recycler);
        TestServer.idleUntil(() -> guesses.getAdapter() != null && guesses.getAdapter().getItemCount() >= 12);
    }

    @Test
    public void shopTabSearchesShopsAndOpensThemThroughTheTradeStandIn() {
        SeekActivity seek = open("女装");
        click(seek, R.id.shop_tv);
        assertEquals(seek.getColor(R.color.main_bg4), ((TextView) seek.findViewById(R.id.shop_tv)).getCurrentTextColor());
        assertEquals(seek.getColor(R.color.nb_text_common_h2), ((TextView) seek.findViewById(R.id.commodity_tv)).getCurrentTextColor());
        RecyclerView list = results(seek, 2);
        assertEquals("花语女装旗舰店", text(list, 1, R.id.shop_list_Title));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent shop = shadowOf(seek).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://shop1001.taobao.com", shop.getDataString());

        // The shop list pages on until the server has no more; a new search lists only its shops.
        TestServer.idleUntil(() -> seek.findViewById(R.id.noseek_bg).getVisibility() == View.VISIBLE);
        ((TextView) seek.findViewById(R.id.novel_input_box)).setText("型男");
        click(seek, R.id.seek_btn);
        list = results(seek, 2);
        assertEquals("型男衣橱", text(list, 1, R.id.shop_list_Title));
        // One header, one shop and one footer; any shop left over from the earlier search would
        // raise this count.
        assertEquals(1 + 1 + 1, list.getAdapter().getItemCount());

        ((TextView) seek.findViewById(R.id.novel_input_box)).setText("女装");
        // commodity_tv switches back to goods and searches the current box text; six means the
        // header plus at least five items.
        click(seek, R.id.commodity_tv);
        list = results(seek, 6);
        assertEquals("春季新款碎花连衣裙", text(list, 1, R.id.commodity_name));
    }

    @Test
    public void historyKeepsEachSearchOnceNewestFirstAndClears() {
        SeekActivity first = open("毛衣");
        click(first, R.id.seek_btn);
        ((TextView) first.findViewById(R.id.novel_input_box)).setText("连衣裙");
        click(first, R.id.seek_btn);
        ((TextView) first.findViewById(R.id.novel_input_box)).setText("毛衣");
        click(first, R.id.seek_btn);
        click(first, R.id.finish_seek);
        assertTrue(first.isFinishing());

        // Opening with an empty keyword shows the stored history instead of a search.
        SeekActivity again = open("");
        ViewGroup history = again.findViewById(R.id.folow_layout);
        assertEquals(2, history.getChildCount());
        assertEquals("毛衣", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("连衣裙", ((TextView) history.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.seek_history_lin).getVisibility());

        click(again, R.id.remove_history);
        assertEquals(0, history.getChildCount());
        // A freshly opened screen also shows no history, proving the clear reached the store and
        // not only the views.
        assertEquals(0, ((ViewGroup) open("").findViewById(R.id.folow_layout)).getChildCount());
    }
}
