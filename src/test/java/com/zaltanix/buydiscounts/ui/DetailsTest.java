/*
 * Tests the product details screen opened the way a list opens it: a keyword search through the
 * API client supplies a DataBean, and the screen is built with it and an optional NumIid extra.
 * The checks cover the shown fields, caching in LitePal, collecting and uncollecting, the buy and
 * coupon links behind the AlibcLogin sign-in, shop lookup and sharing, related products, and the
 * back button that scrolling hides. Several tests point the details field at another opened
 * product, and the text, heart and click helpers always read from whichever screen that field
 * holds.
 */
package com.zaltanix.buydiscounts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.TestServer;
import com.zaltanix.buydiscounts.entity.bean.QueryCommodity;
import com.zaltanix.buydiscounts.presenter.api.ApiClient;
import com.zaltanix.buydiscounts.ui.activity.ShopDetailsActivity;
import com.zaltanix.buydiscounts.ui.view.TranslucentScrollView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.bgabanner.BGABanner;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    /**
     * The screen under test; the helpers read from it, so assigning another screen redirects them.
     */
    private ShopDetailsActivity details;

    /** Opens the details of product 5001 as a list does: with its DataBean and NumIid. */
    @Before
    public void openDetails() throws Exception {
        TestServer.start();
        details = open("碎花", "5001");
    }

    /**
     * Takes the first search hit for the keyword; a null numIid leaves the NumIid extra null.
     */
    private static ShopDetailsActivity open(String keyword, String numIid) {
        TestServer.Reply<QueryCommodity> found = new TestServer.Reply<>();
        ApiClient.getInstance().searchMaterials("关键词搜索", keyword, "", false, 1, "", found);
        QueryCommodity.DataBean product = found.await().value.getData().get(0);
        return Robolectric.buildActivity(ShopDetailsActivity.class, new Intent()
                .putExtra("DataBean", product).putExtra("NumIid", numIid)).setup().get();
    }

    /**
     * Identifies the drawable above the collect label by its constant state, so two screens
     * showing the same icon compare equal.
     */
    private Object heart() {
        return ((TextView) details.findViewById(R.id.shop_details_collect)).getCompoundDrawables()[1].getConstantState();
    }

    /**
     * Turns sign-in failure off again so that a failing test cannot leave it on for the next one.
     */
    @After
    public void signInWorksAgain() {
        AlibcLogin.getInstance().setFailing(false);
    }

    private String text(int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        details.findViewById(id).performClick();
        // ButterKnife lets the next click through once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheProductAndCachesIt() {
        assertEquals(" 天猫  春季新款碎花连衣裙", text(R.id.shop_details_commodity_details));
        assertEquals("￥34.90", text(R.id.shop_details_price));
        // The store price is shown with strike-through.
        assertTrue((((TextView) details.findViewById(R.id.shop_details_tmall_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue(text(R.id.shop_details_tmall_price).contains("69.00"));
        assertEquals("销量：1520", text(R.id.shop_details_sales_volume));
        assertEquals("花语女装旗舰店", text(R.id.shop_details_store_name));
        assertEquals("5元券", text(R.id.shop_details_discounts));
        assertEquals("使用期限：2026-12-01-2026-12-31", text(R.id.shop_details_life_span));
        assertEquals(2, ((BGABanner) details.findViewById(R.id.shop_details_banner)).getItemCount());
        // Opening the screen cached product 5001 exactly once.
        assertEquals(1, LitePal.where("NumIid = ?", "5001").find(QueryCommodity.DataBean.class).size());

        // A coupon that is not a whole number keeps the plain price and still shows the coupon.
        details = open("大容量", "5011");
        assertEquals("￥79.90", text(R.id.shop_details_price));
        assertEquals("15.5元券", text(R.id.shop_details_discounts));
        assertEquals("使用期限：2026-12-01-2026-12-31", text(R.id.shop_details_life_span));
    }

    @Test
    public void collectMarksTheCachedProductAndASecondTapRemovesIt() {
        Object before = heart();
        click(R.id.shop_details_collect);
        // Collecting marks the cached row by storing 收藏 in its commission rate column and changes
        // the heart.
        assertEquals("收藏", LitePal.where("NumIid = ?", "5001").find(QueryCommodity.DataBean.class).get(0).getCommissionRate());
        assertNotEquals(before, heart());

        // Another product of the same seller shows as not collected and is cached.
        ShopDetailsActivity collected = details;
        details = open("收腰", "5002");
        // Another product opens with the heart unchanged from before and is cached as well.
        assertEquals(before, heart());
        assertEquals(1, LitePal.where("NumIid = ?", "5002").find(QueryCommodity.DataBean.class).size());

        details = collected;
        // A second tap deletes the cached row outright, and a third caches and marks it again.
        click(R.id.shop_details_collect);
        assertTrue(LitePal.where("NumIid = ?", "5001").find(QueryCommodity.DataBean.class).isEmpty());
        click(R.id.shop_details_collect);
        assertEquals("收藏", LitePal.where("NumIid = ?", "5001").find(QueryCommodity.DataBean.class).get(0).getCommissionRate());
    }

    @Test
    public void buyAndCouponSignInAndOpenTheCouponPage() {
        click(R.id.shop_details_lin);
        // The buy area and the coupon area both open the product's coupon page.
        assertEquals("https://coupon.example.test/5001", shadowOf(details).getNextStartedActivity().getDataString());
        click(R.id.shop_details_LinearLayout);
        assertEquals("https://coupon.example.test/5001", shadowOf(details).getNextStartedActivity().getDataString());

        // With sign-in failing, the tap only shows a toast and opens no page.
        AlibcLogin.getInstance().setFailing(true);
        click(R.id.shop_details_lin);
        assertEquals("登录失败 ", ShadowToast.getTextOfLatestToast());
        AlibcLogin.getInstance().setFailing(false);

        // Without the item id, as the related and collect lists open it, a product without a
        // coupon opens no page.
        details = open("通勤", null);
        click(R.id.shop_details_lin);
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void viewShopLooksTheShopUpAndSharingOffersTheText() {
        click(R.id.shop_details_examine_store);
        // The shop lookup goes through the server, so the test waits until a start is queued; peek
        // leaves it there for the get below.
        TestServer.idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals("https://shop.example.test/1001", shadowOf(details).getNextStartedActivity().getDataString());
        click(R.id.shop_details_share);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing starts a chooser whose inner intent carries the share_details text.
        assertEquals(details.getString(R.string.share_details),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void relatedProductsOfTheCategoryOpenTheirOwnDetails() {
        RecyclerView related = details.findViewById(R.id.guess_what_you_like_recycler);
        // Waits until the related list, filled from the server, has at least 2 items.
        TestServer.idleUntil(() -> related.getAdapter() != null && related.getAdapter().getItemCount() >= 2);
        related.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        related.layout(0, 0, 1080, 1920);
        assertEquals("法式收腰长款连衣裙", ((TextView) related.getChildAt(1).findViewById(R.id.grad_item_details)).getText().toString());
        related.getChildAt(1).performClick();
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The second related item opens a new details screen for product 5002.
        assertEquals(5002L, ((QueryCommodity.DataBean) opened.getParcelableExtra("DataBean")).getNumIid());
    }

    @Test
    public void scrollingPastTheBannerHidesTheBackButtonAndBackCloses() {
        TranslucentScrollView scroll = details.findViewById(R.id.shop_details_scrollview);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 800);
        // In an 800-pixel view, scrolling 1000 down hides the back button, and scrolling back to 0
        // shows it again.
        scroll.scrollTo(0, 1000);
        assertEquals(View.GONE, details.findViewById(R.id.magic_btn).getVisibility());
        scroll.scrollTo(0, 0);
        assertEquals(View.VISIBLE, details.findViewById(R.id.magic_btn).getVisibility());
        click(R.id.magic_btn);
        // Tapping the back button finishes the screen.
        assertTrue(details.isFinishing());
    }
}
