/*
 * Robolectric tests that drive MyFragment, the page at index 3 of MainActivity's pager, and the
 * sign-in and update-check screens against a local server started before each test. Most tests
 * build MainActivity through myTab, press rows with click, and then read back which screen was
 * started, the latest toast, the latest dialog or a stored preference. click reads started intents
 * from the shadow of the field main, so myTab must run before click in any test. signIn goes
 * through the phone sign-in screen end to end, typing the one-time code that the server recorded
 * for the number.
 */
package com.zaltanix.buydiscounts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.zaltanix.buydiscounts.Controller.UpdateChecker;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.TestServer;
import com.zaltanix.buydiscounts.entity.bean.LatestVersion;
import com.zaltanix.buydiscounts.entity.bean.WeChat;
import com.zaltanix.buydiscounts.presenter.api.ApiClient;
import com.zaltanix.buydiscounts.ui.activity.AboutActivity;
import com.zaltanix.buydiscounts.ui.activity.CommonIssueActivity;
import com.zaltanix.buydiscounts.ui.activity.HistoryBrowseActivity;
import com.zaltanix.buydiscounts.ui.activity.IntegralWithdrawActivity;
import com.zaltanix.buydiscounts.ui.activity.LoginActivity;
import com.zaltanix.buydiscounts.ui.activity.LoginTypeActivity;
import com.zaltanix.buydiscounts.ui.activity.MainActivity;
import com.zaltanix.buydiscounts.ui.fragment.MyFragment;
import com.zaltanix.buydiscounts.util.ConfirmDialog;
import com.zaltanix.buydiscounts.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    /**
     * Holds the server started for the current test; signIn reads the recorded code from it and
     * the update test reads its base URL.
     */
    private AppServer server;
    /**
     * Set by each myTab call; click reads started intents from this activity, so it must be the
     * activity that owns the tab being clicked.
     */
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        // Runs before every test, so each test talks to a freshly started server.
        server = TestServer.start();
    }

    /**
     * Builds and resumes a new MainActivity and moves its pager to index 3. It then returns the
     * root view of the first attached MyFragment; get() throws NoSuchElementException if none is
     * attached. Each call replaces main.
     */
    private View myTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(3);
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get().getView();
    }

    /**
     * Returns a string naming what the click started: the target class name for an explicit
     * intent, the action for an implicit one such as a chooser, or null when nothing was started.
     * getNextStartedActivity removes the intent it returns, so each call sees only what its own
     * click began.
     */
    private String click(View tab, int id) {
        tab.findViewById(id).performClick();
        // ButterKnife lets the next click through once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /** Signs in on the phone screen, with the code that the server sent to the phone. */
    private LoginActivity signIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.mobile_login)).setText(phone);
        login.findViewById(R.id.getyanzhengma1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The code request goes to the server, and the wait ends only once the server has recorded
        // a code for this number, so the code can be typed in.
        TestServer.idleUntil(() -> server.smsCode(phone) != null);
        ((TextView) login.findViewById(R.id.yanzhengma)).setText(server.smsCode(phone));
        login.findViewById(R.id.login_btn).performClick();
        // Running the looper once lets main-thread work queued by the login click run; callers
        // that need the finished sign-in still wait, as on isFinishing.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /**
     * Signed out, the avatar and lay_wallet both open LoginTypeActivity, while the other rows open
     * their own screens. lay_agent, relation_service and binding_wechat start no activity, so
     * their effect is read from the latest toast or dialog instead.
     */
    @Test
    public void signedOutTheRowsAskForSignInAndTheOtherRowsOpenTheirScreens() {
        View tab = myTab();
        assertEquals("", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(LoginTypeActivity.class.getName(), click(tab, R.id.img_avatar));
        assertEquals(LoginTypeActivity.class.getName(), click(tab, R.id.lay_wallet));
        assertEquals(Intent.ACTION_CHOOSER, click(tab, R.id.lay_invite));
        assertNull(click(tab, R.id.lay_agent));
        // This toast comes from the lay_agent click just before.
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(AboutActivity.class.getName(), click(tab, R.id.lay_luck));
        assertEquals(CommonIssueActivity.class.getName(), click(tab, R.id.lay_sign));
        assertEquals(IntegralWithdrawActivity.class.getName(), click(tab, R.id.lay_set));
        assertNull(click(tab, R.id.relation_service));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNull(click(tab, R.id.binding_wechat));
        // The earlier toast had text, so an empty string here means the binding_wechat click
        // showed a toast with empty text.
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A successful phone sign-in stores the phone number and a non-empty token in preferences and
     * saves the user in the LitePal store. A MainActivity built afterwards shows that cached user.
     */
    @Test
    public void phoneSignInCachesTheUserWhomTheTabThenShows() {
        LoginActivity login = signIn("13800000002");
        // The sign-in screen finishes only after the server has answered, so the stored values are
        // checked after it starts finishing.
        TestServer.idleUntil(login::isFinishing);
        assertEquals("13800000002", PreferenceUtils.getPreferenceString(login, "phone"));
        assertFalse(PreferenceUtils.getPreferenceString(login, "token").isEmpty());
        assertEquals("小红", LitePal.findLast(WeChat.DataBean.class).getUser_name());

        View tab = myTab();
        assertEquals("小红", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.binding_wechat).getVisibility());
        // Signed in, the avatar starts nothing and only shows a toast, and lay_wallet now opens
        // HistoryBrowseActivity instead of the sign-in choice.
        assertNull(click(tab, R.id.img_avatar));
        assertEquals("亲，已经登录了哦", ShadowToast.getTextOfLatestToast());
        assertEquals(HistoryBrowseActivity.class.getName(), click(tab, R.id.lay_wallet));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.mobile_login)).setText("13800000001");
        ((TextView) login.findViewById(R.id.yanzhengma)).setText("000000x");
        login.findViewById(R.id.login_btn).performClick();
        TestServer.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginTypeOffersPhoneAndWeChat() {
        LoginTypeActivity type = Robolectric.buildActivity(LoginTypeActivity.class).setup().get();
        type.findViewById(R.id.wechat_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ShadowToast.getTextOfLatestToast());
        type.findViewById(R.id.phone_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(type).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void taobaoSwitchSignsInAndOutThroughTheTradeStandIn() {
        View tab = myTab();
        SwitchButton taobao = tab.findViewById(R.id.sw_night_mode);
        taobao.setChecked(true);
        assertEquals("login", PreferenceUtils.getPreferenceString(main, "login"));
        taobao.setChecked(false);
        assertEquals("", PreferenceUtils.getPreferenceString(main, "login"));

        // Shown again with a stored sign-in, the tab sets the switch without asking to sign in.
        PreferenceUtils.putPreferenceString(main, "login", "login");
        // The toast count is taken before the page change, so an unchanged count proves that
        // showing the tab again raised no toast.
        int toasts = ShadowToast.shownToastCount();
        ViewPager pager = main.findViewById(R.id.main_pager);
        // Passing false skips the smooth scroll, so leaving page 3 and coming back both take
        // effect at once, with no looper run.
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(3, false);
        assertTrue(taobao.isChecked());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aNewerReleaseOffersTheUpdateWhichDownloadsIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateChecker.getInstance().checkUpdate(host);
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.hint_content)).getText().toString());
        update.findViewById(R.id.confirm).performClick();
        assertFalse(update.isShowing());
        DownloadManager downloads = (DownloadManager) host.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(server.baseUrl() + "files/buydiscounts-1.1.0.apk",
                shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1)).getUri().toString());
        assertTrue(PreferenceUtils.getPreferenceString(host, "file").endsWith("buydiscounts-1.1.0.apk"));

        UpdateChecker.getInstance().checkUpdate(host);
        // Waiting for a dialog other than update shows that each checkUpdate call builds a fresh
        // dialog.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != update);
        Dialog later = ShadowDialog.getLatestDialog();
        later.findViewById(R.id.cancel).performClick();
        assertFalse(later.isShowing());
    }

    @Test
    public void theSameVersionOffersNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 3;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TestServer.Reply<LatestVersion> latest = new TestServer.Reply<>();
        ApiClient.getInstance().fetchLatestVersion(latest);
        assertEquals(3, latest.await().value.getData().getVersion_code());
        UpdateChecker.getInstance().checkUpdate(host);
        // There is no signal to wait on, so the test sleeps half a second for the reply, then runs
        // the main looper so that any dialog would already be shown before asserting that none
        // was.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
