/*
 * Runs the shared API client against a local test server, started before each test, and checks
 * what each endpoint answers. It covers paging and sorting of product searches, columns and the
 * category tree, hot keywords and release info, SMS login followed by token-based user lookup and
 * logout, and the error path when no server listens. Each call is handed a Reply to receive its
 * answer, and await() is read before any assertion on its value or error. The login test depends
 * on its order: a code must exist before the right login, and the token must be stored before
 * fetchUser and exit can act as that user.
 */
package com.zaltanix.buydiscounts.presenter.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaltanix.buydiscounts.Controller.ProductListPresenter;
import com.zaltanix.buydiscounts.Controller.UserController;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.TestServer;
import com.zaltanix.buydiscounts.TestServer.Reply;
import com.zaltanix.buydiscounts.entity.bean.ColumnClassify;
import com.zaltanix.buydiscounts.entity.bean.CommodityDetails;
import com.zaltanix.buydiscounts.entity.bean.Exit;
import com.zaltanix.buydiscounts.entity.bean.HomeData;
import com.zaltanix.buydiscounts.entity.bean.HotKeywords;
import com.zaltanix.buydiscounts.entity.bean.LatestVersion;
import com.zaltanix.buydiscounts.entity.bean.QueryCommodity;
import com.zaltanix.buydiscounts.entity.bean.QueryShop;
import com.zaltanix.buydiscounts.entity.bean.RegisteJson;
import com.zaltanix.buydiscounts.entity.bean.WashSnapUp;
import com.zaltanix.buydiscounts.entity.bean.WeChat;
import com.zaltanix.buydiscounts.presenter.refresh.SuperEasyRefreshLayout;
import com.zaltanix.buydiscounts.ui.activity.WashSnapUpActivity;
import com.zaltanix.buydiscounts.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private AppServer server;

    /**
     * Keeps the started server, since the release test compares a URL with its base address and
     * the login test reads the SMS code it issued.
     */
    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @Test
    public void catalogueAndSearchPageAndSort() {
        ApiClient api = ApiClient.getInstance();
        Reply<QueryCommodity> page3 = new Reply<>();
        // Page 3 at 5 per page is the partial last page, so it holds 2 products rather than 5.
        api.fetchHomeProducts(3, 5, page3);
        assertEquals(2, page3.await().value.getData().size());

        Reply<QueryCommodity> cheapFirst = new Reply<>();
        // price_asc orders ascending by final price, so 39.90 comes before 128; prices come back
        // as strings and are compared as written.
        api.searchMaterials("关键词搜索", "连衣裙", "price_asc", false, 1, "", cheapFirst);
        List<QueryCommodity.DataBean> dresses = cheapFirst.await().value.getData();
        assertEquals(2, dresses.size());
        assertEquals("39.90", dresses.get(0).getZkFinalPrice());
        assertEquals("128", dresses.get(1).getZkFinalPrice());

        Reply<QueryCommodity> bySales = new Reply<>();
        // Sorting a category search by total_sales_des puts the best seller, with volume 15800,
        // first.
        api.searchMaterials("分类", "男装", "total_sales_des", false, 1, "", bySales);
        List<QueryCommodity.DataBean> men = bySales.await().value.getData();
        assertEquals(3, men.size());
        assertEquals(15800, men.get(0).getVolume());

        Reply<QueryCommodity> column = new Reply<>();
        // Column 22 is the same column that the home page's hot-items entry opens.
        api.fetchColumnCommodities(22, 2, 6, column);
        assertEquals(5003L, column.await().value.getData().get(0).getNumIid());

        Reply<QueryCommodity> related = new Reply<>();
        api.fetchDependentCommodities(5006, 10, 1, related);
        assertEquals(2, related.await().value.getData().size());

        Reply<CommodityDetails> details = new Reply<>();
        // The item id is passed here as a string, while search results expose it as a long.
        api.fetchCommodityDetails("5009", 1, details);
        assertEquals("运动鞋", details.await().value.getData().get(0).getCatLeafName());

        Reply<WashSnapUp> snapUp = new Reply<>();
        api.fetchSnapUpList(1, 2, snapUp);
        List<WashSnapUp.DataBean> snapUps = snapUp.await().value.getData();
        assertEquals(2, snapUps.size());
        assertEquals("针织开衫毛衣女", snapUps.get(1).getTitle());
    }

    @Test
    public void columnsCategoriesKeywordsAndRelease() {
        ApiClient api = ApiClient.getInstance();
        Reply<HomeData> activities = new Reply<>();
        // Asks for the home-activity columns with a limit of 3, and all 3 come back; the first has
        // click action 3.
        api.fetchColumns("home-activity", 3, activities);
        assertEquals(3, activities.await().value.getData().size());
        assertEquals(3, activities.value.getData().get(0).getClick_action());

        Reply<ColumnClassify> types = new Reply<>();
        api.fetchProductTypes(types);
        ColumnClassify.DataBean women = types.await().value.getData().get(0);
        assertEquals(3, women.getChildTypes().size());
        // Each child type points back through its parent id to the type that holds it.
        assertEquals(women.getProductTypeId(), women.getChildTypes().get(0).getParentId());

        Reply<HotKeywords> keywords = new Reply<>();
        api.fetchHotKeywords(keywords);
        assertEquals("连衣裙", keywords.await().value.getData().get(0).getKeyword());

        Reply<LatestVersion> release = new Reply<>();
        api.fetchLatestVersion(release);
        // The download link is built on the server's own base address, so it must match whatever
        // address the test server got.
        assertTrue(release.await().value.getData().getSource_file_url().startsWith(server.baseUrl()));
    }

    @Test
    public void smsLoginSignsInTheUserThatTheTokenThenSelects() {
        UserController users = new UserController();
        // Requests an SMS code of type 1, then runs the looper until the server has recorded a
        // code for the number, because the right login below needs that code.
        users.requestSmsCode(RuntimeEnvironment.getApplication(), 1, "13800000001");
        TestServer.idleUntil(() -> server.smsCode("13800000001") != null);

        Reply<WeChat> wrong = new Reply<>();
        // A wrong code answers with the error message and no user data.
        users.login(RuntimeEnvironment.getApplication(), "13800000001", "x", wrong);
        assertEquals("验证码错误", wrong.await().value.getMsg());
        assertNull(wrong.value.getData());

        Reply<WeChat> right = new Reply<>();
        users.login(RuntimeEnvironment.getApplication(), "13800000001", server.smsCode("13800000001"), right);
        WeChat.DataBean user = right.await().value.getData();
        assertEquals("小明", user.getUser_name());

        // Storing the token in preferences is what lets fetchUser and exit act as this user, since
        // neither takes a user argument.
        PreferenceUtils.putPreferenceString(RuntimeEnvironment.getApplication(), "token", user.getToken());
        Reply<WeChat> me = new Reply<>();
        ApiClient.getInstance().fetchUser(me);
        assertEquals("13800000001", me.await().value.getData().getPhone());

        Reply<Exit> exit = new Reply<>();
        // Exit answers code 0, and afterward the same token no longer yields a user.
        ApiClient.getInstance().exit(exit);
        assertEquals(0, exit.await().value.getCode());
        Reply<WeChat> gone = new Reply<>();
        ApiClient.getInstance().fetchUser(gone);
        assertNull(gone.await().value.getData());
    }

    @Test
    public void smsForABadNumberIsRefused() {
        Reply<RegisteJson> reply = new Reply<>();
        // The body is raw JSON with phone and code type; a two-digit number is refused with code
        // 1.
        ApiClient.getInstance().sendSms("{\"phone\":\"12\",\"code_type\":1}", reply);
        assertEquals(1, reply.await().value.getCode());
    }

    @Test
    public void shopSearchAnswersTheShopOfEachPage() {
        Reply<QueryShop> first = new Reply<>();
        // Shops are found either by keyword or by seller id; only page 1 of the keyword carries a
        // shop, and page 2 comes back with null data.
        ApiClient.getInstance().searchShops("女装", "", 1, 20, first);
        assertEquals("https://shop.example.test/1001", first.await().value.getData().getShopUrl());
        Reply<QueryShop> bySeller = new Reply<>();
        ApiClient.getInstance().searchShops("", "1004", 1, 20, bySeller);
        assertEquals("行者鞋包", bySeller.await().value.getData().getShopTitle());
        Reply<QueryShop> past = new Reply<>();
        ApiClient.getInstance().searchShops("女装", "", 2, 20, past);
        assertNull(past.await().value.getData());
    }

    @Test
    public void aServerThatIsDownReachesTheErrorCallback() throws Exception {
        // Starting and then stopping a server yields an address nothing listens on; the system
        // property points there, and the test expects the error field rather than a value.
        AppServer down = AppServer.start();
        down.stop();
        System.setProperty("buydiscounts.server", down.baseUrl());
        Reply<QueryCommodity> reply = new Reply<>();
        ApiClient.getInstance().fetchHomeProducts(1, 20, reply);
        assertNotNull(reply.await().error);

        // A failed snap-up page stops the pull's spinner.
        WashSnapUpActivity snapUps = Robolectric.buildActivity(WashSnapUpActivity.class).setup().get();
        // The spinner is switched on by hand first, so the wait below proves that the failed page
        // load turned it off.
        SuperEasyRefreshLayout pull = snapUps.findViewById(R.id.shop_list_swipe_refresh);
        pull.setRefreshing(true);
        // idleUntil returns only after the presenter's failure path has stopped the refresh.
        new ProductListPresenter(snapUps, snapUps, snapUps.findViewById(R.id.shop_list_recycler), pull).initList(true);
        TestServer.idleUntil(() -> !pull.isRefreshing());
    }
}
