/*
 * Robolectric tests for app start-up: the application object, the StartActivity splash,
 * GuideActivity and MainActivity. Each test runs against its own app server and one ad server
 * shared by the whole class. The ad server's base URL reaches the ad code through the
 * xuanyin.adserver system property, and tests read its per-path hit counts to see whether an ad
 * was fetched, exposed or clicked. The splash countdown and the network replies run in real time,
 * so tests wait with idleUntil, or sleep, before asserting.
 */
package com.zaltanix.buydiscounts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zaltanix.buydiscounts.AppContext;
import com.zaltanix.buydiscounts.Controller.UserController;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.TestServer;
import com.zaltanix.buydiscounts.entity.bean.ColumnClassify;
import com.zaltanix.buydiscounts.entity.bean.WeChat;
import com.zaltanix.buydiscounts.ui.activity.GuideActivity;
import com.zaltanix.buydiscounts.ui.activity.MainActivity;
import com.zaltanix.buydiscounts.ui.activity.StartActivity;
import com.zaltanix.buydiscounts.ui.fragment.CollectFragment;
import com.zaltanix.buydiscounts.ui.fragment.GenreFragment;
import com.zaltanix.buydiscounts.util.ConfirmDialog;
import com.zaltanix.buydiscounts.util.PreferenceUtils;
import com.zt.xuanyin.view.AdLinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import am.widget.gradienttabstrip.GradientTabStrip;
import io.reactivex.plugins.RxJavaPlugins;
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import server.AdServer;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Static, so the ad server is started once, on first use, and reused by every test in the
     * class; the lock on the class keeps two setups from both starting one.
     */
    private static AdServer adServer;
    private AppServer server;

    @Before
    public void servers() throws IOException {
        server = TestServer.start();
        synchronized (StartTest.class) {
            if (adServer == null) {
                adServer = AdServer.start();
            }
        }
        // Reset before every test because withoutAnAdTheFlagStaysHidden points the property at a
        // stopped server.
        System.setProperty("xuanyin.adserver", adServer.baseUrl());
    }

    private static Intent nextActivity(Activity activity) {
        // Peeking leaves the intent queued while waiting; the following get then removes and
        // returns it.
        TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void appStartSetsUpTheWeChatApiAndTheStore() {
        assertNotNull(AppContext.wxApi);
        assertEquals(RuntimeEnvironment.getApplication(), AppContext.appContext);
        assertTrue(LitePal.findAll(WeChat.DataBean.class).isEmpty());
    }

    @Test
    public void splashCountsDownShowsTheAdAndCachesUserAndCategoriesThenOpensTheGuide() {
        PreferenceUtils.putPreferenceString(RuntimeEnvironment.getApplication(), "token", "none");
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.tv_skip);
        TestServer.idleUntil(() -> skip.getText().toString().equals(splash.getString(R.string.format_skip, 4)));
        TestServer.idleUntil(() -> splash.findViewById(R.id.tv_ad_flag).getVisibility() == View.VISIBLE);
        TestServer.idleUntil(() -> adServer.hits("track/exposure/1") > 0);
        TestServer.idleUntil(() -> LitePal.findAll(ColumnClassify.DataBean.class).size() == 3);
        assertEquals(7, LitePal.findAll(ColumnClassify.DataBean.ChildTypesBean.class).size());
        Intent next = nextActivity(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSignedInUserIsCachedWithTokenAndPhone() {
        TestServer.Reply<WeChat> login = new TestServer.Reply<>();
        new UserController().requestSmsCode(RuntimeEnvironment.getApplication(), 1, "13800000002");
        TestServer.idleUntil(() -> server.smsCode("13800000002") != null);
        new UserController().login(RuntimeEnvironment.getApplication(), "13800000002", server.smsCode("13800000002"), login);
        // await blocks until the login reply has arrived.
        PreferenceUtils.putPreferenceString(RuntimeEnvironment.getApplication(), "token", login.await().value.getData().getToken());
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestServer.idleUntil(() -> LitePal.findLast(WeChat.DataBean.class) != null);
        assertEquals("小红", LitePal.findLast(WeChat.DataBean.class).getUser_name());
        assertEquals("13800000002", PreferenceUtils.getPreferenceString(splash, "phone"));
    }

    @Test
    public void skipFrameOpensTheNextScreenOnceALaterRunGoesToMainAndASplashLeftEarlyOpensNothing() throws InterruptedException {
        PreferenceUtils.putPreferenceString(RuntimeEnvironment.getApplication(), "Guide", "1");
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        splash.findViewById(R.id.onclick_frame).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        splash.findViewById(R.id.onclick_frame).performClick();

        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava hands to its global handler are collected, so a countdown ticking
        // into a destroyed splash becomes a list entry the test can check.
        RxJavaPlugins.setErrorHandler(errors::add);
        int served = adServer.hits("ads");
        // This second splash is finished and taken through pause, stop and destroy right after
        // setup.
        ActivityController<StartActivity> left = Robolectric.buildActivity(StartActivity.class).setup();
        left.get().finish();
        left.pause().stop().destroy();
        // A rise in the ads hit count shows that the ad request of the splash that was left was
        // still sent.
        TestServer.idleUntil(() -> adServer.hits("ads") > served);
        // The countdown sleeps on a worker thread in real time: let it reach zero.
        Thread.sleep(6500);
        shadowOf(Looper.getMainLooper()).idle();
        // The handler is reset before the assertions, so a failing assert does not leave it
        // installed for later tests.
        RxJavaPlugins.reset();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The countdown of a splash that was left no longer ticks into its unbound views.
        assertTrue(errors.isEmpty());
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void aShortTapOnTheAdImageOpensTheNextScreenAndTheAd() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestServer.idleUntil(() -> splash.findViewById(R.id.tv_ad_flag).getVisibility() == View.VISIBLE);
        // The baseline lets the final wait see a new click hit rather than earlier ones.
        int clicks = adServer.hits("track/click/1");
        View image = splash.findViewById(R.id.iv_image);
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 105, 104, 0));
        List<String> opened = Arrays.asList(shadowOf(splash).getNextStartedActivity().getComponent().getClassName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(opened.contains(GuideActivity.class.getName()));
        assertTrue(opened.contains(AdLinkActivity.class.getName()));
        TestServer.idleUntil(() -> adServer.hits("track/click/1") > clicks);
    }

    @Test
    public void withoutAnAdTheFlagStaysHidden() throws IOException {
        // Starting a server and stopping it at once gives a base URL with nothing listening, so
        // the ad request fails.
        AdServer down = AdServer.start();
        down.stop();
        System.setProperty("xuanyin.adserver", down.baseUrl());
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.tv_skip);
        // Text in the skip view shows the splash is running, and after the looper runs the ad flag
        // is still GONE.
        TestServer.idleUntil(() -> skip.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splash.findViewById(R.id.tv_ad_flag).getVisibility());
    }

    @Test
    public void guideRecordsItselfAndOpensMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_enter).performClick();
        assertEquals("1", PreferenceUtils.getPreferenceString(guide, "Guide"));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainShowsFourTabsChecksForUpdatesAndHandsScanResultsOn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_pager);
        GradientTabStrip tabs = main.findViewById(R.id.main_tabs);
        assertEquals(4, tabs.getChildCount());
        assertEquals(0, pager.getCurrentItem());
        // Without stored product types every default column gets its page.
        assertEquals(10, ((ViewPager) main.findViewById(R.id.viewpager_column)).getAdapter().getCount());
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CollectFragment));
        pager.setCurrentItem(1);
        assertTrue(tabs.getChildAt(1).isSelected());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GenreFragment));
        // The category tab's empty right list draws.
        ((RecyclerView) main.findViewById(R.id.rv_right)).draw(new Canvas());

        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString().contains("1.1.0"));

        // The permission is granted before the click, so in this test the scan button starts the
        // capture screen.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.pseudo_scan_code).performClick();
        // ButterKnife lets the next click through once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // receiveResult delivers this result to MainActivity as if CaptureActivity had returned
        // it.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("barCode", "6901234567892"));
        assertEquals("6901234567892", ShadowToast.getTextOfLatestToast());
    }
}
