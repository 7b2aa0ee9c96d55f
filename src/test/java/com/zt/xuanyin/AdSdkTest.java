/*
 * Drives the ad SDK end to end under Robolectric against a local AdServer. Each test creates an ad
 * through AdProvider or VideoAd, waits with TestServer.idleUntil for a callback or a tracking hit,
 * and then checks the started activity, service, dialog or view tree. Callbacks write into the
 * events list or into a one-slot model array, so tests assert on what arrived rather than on
 * return values. The server lives for the whole class and its hit counts keep growing, so each
 * test asserts on tracking paths that carry its own ad id (1, 2, 3, 5 or 7). The location tests
 * drive the shadow LocationManager instead and read the static LocationInfo fields.
 */
package com.zt.xuanyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.app.Dialog;
import android.app.Service;
import android.os.Looper;
import android.util.TypedValue;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaltanix.buydiscounts.TestServer;
import com.zt.xuanyin.callback.AdEventCallback;
import com.zt.xuanyin.callback.AdStateCallback;
import com.zt.xuanyin.callback.FailureCallback;
import com.zt.xuanyin.callback.ModelCallback;
import com.zt.xuanyin.controller.AdProvider;
import com.zt.xuanyin.controller.DownService;
import com.zt.xuanyin.controller.InsertAd;
import com.zt.xuanyin.controller.LocationHelper;
import com.zt.xuanyin.down.DataDownLoadReceiver;
import com.zt.xuanyin.down.LocationInfo;
import com.zt.xuanyin.entity.model.NativeObject;
import com.zt.xuanyin.utils.AppInfoUtils;
import com.zt.xuanyin.view.BannerAdView;
import com.zt.xuanyin.entity.model.Complete;
import com.zt.xuanyin.controller.NativeAd;
import com.zt.xuanyin.controller.VideoAd;
import com.zt.xuanyin.entity.model.AdModel;
import com.zt.xuanyin.view.AdLinkActivity;
import com.zt.xuanyin.view.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

import server.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    /**
     * Static, so every test talks to one server; its hit counts are never reset, which is why each
     * exact-count assertion uses a path that only one test touches.
     */
    private static AdServer server;
    private Activity activity;
    /**
     * JUnit builds a new instance for each test, so this list starts empty each time; tests such
     * as failedRequestsReachTheErrorCallbacks count its size to know how many callbacks have
     * arrived.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        // Guarded by the class lock so that only the first setUp starts the server; later tests
        // reuse it.
        synchronized (AdSdkTest.class) {
            if (server == null) {
                server = AdServer.start();
            }
        }
        // Set before every test because failedRequestsReachTheErrorCallbacks points this property
        // at a stopped server; without this step, tests run after it would keep that address.
        System.setProperty("xuanyin.adserver", server.baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Records each state change as a fixed word, but onError stores the message itself, so tests
     * can match error codes such as a "4000:" prefix.
     */
    private final AdStateCallback states = new AdStateCallback() {
        @Override
        public void onOpen() {
            events.add("open");
        }

        @Override
        public void onLoaded() {
            events.add("loaded");
        }

        @Override
        public void onClick() {
            events.add("click");
        }

        @Override
        public void onClose() {
            events.add("close");
        }

        @Override
        public void onError(String message) {
            events.add(message);
        }
    };

    /**
     * An inner class can only capture effectively final locals, so the caller passes a one-element
     * array that onModelLoaded fills. Load failures go to events instead and leave the slot null.
     */
    private ModelCallback models(final AdModel[] model) {
        return new ModelCallback() {
            @Override
            public void onModelLoaded(AdModel adModel) {
                model[0] = adModel;
            }

            @Override
            public void onLoadFailed(String errorMsg) {
                events.add(errorMsg);
            }
        };
    }

    @Test
    public void interstitialHandsTheModelOnAndTracksExposureAndClick() {
        final AdModel[] model = {null};
        // The ad served for this position is ad 1, as the id and image path checked below show.
        NativeAd ad = AdProvider.getInstance().createInterstitialAd(activity, "token", "YOUR_AD_POSITION_ID", "key", models(model));
        // The model comes back through the callback, not from createInterstitialAd, so the test
        // waits for the slot to fill before reading it.
        TestServer.idleUntil(() -> model[0] != null);
        assertEquals(server.baseUrl() + "img/ad1.png", model[0].bannerImageSrc);
        assertEquals(1, model[0].id);

        RelativeLayout layout = new RelativeLayout(activity);
        ad.show(layout);
        // Exposure is expected only after show, and exactly once.
        TestServer.idleUntil(() -> server.hits("track/exposure/1") == 1);
        // A click on an ordinary ad opens AdLinkActivity with the landing address in the
        // REDIRECT_URI extra and reports a click hit for the same id.
        ad.handleClick(layout);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdLinkActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://ad.example.test/landing/1", opened.getStringExtra("REDIRECT_URI"));
        TestServer.idleUntil(() -> server.hits("track/click/1") == 1);

        model[0] = null;
        // The same flow with the Application as the context: the link page must still start, and
        // it is found on the application's shadow rather than the activity's.
        NativeAd fromApplication = AdProvider.getInstance().createInterstitialAd(activity.getApplication(), "token", "YOUR_AD_POSITION_ID", "key", models(model));
        TestServer.idleUntil(() -> model[0] != null);
        fromApplication.handleClick(layout);
        assertEquals(AdLinkActivity.class.getName(), shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDownloadAdStartsTheDownloadService() {
        final AdModel[] model = {null};
        // The "download" position serves ad 5, whose click starts DownService with the file name
        // "app5.apk" instead of opening the link page.
        NativeAd ad = AdProvider.getInstance().createInterstitialAd(activity, "token", "download", "key", models(model));
        TestServer.idleUntil(() -> model[0] != null);
        ad.handleClick(new RelativeLayout(activity));
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(DownService.class.getName(), service.getComponent().getClassName());
        assertEquals("app5.apk", service.getStringExtra("file"));
        TestServer.idleUntil(() -> server.hits("track/download-start/5") == 1);

        RelativeLayout container = new RelativeLayout(activity);
        AdProvider.getInstance().createNativeAd(activity, "token", "download", "key", container, states);
        TestServer.idleUntil(() -> events.contains("loaded"));
        // The native ad view is child 0 of the container and holds its WebView as its own child 0.
        WebView page = (WebView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        // Calling the WebView client directly with an .apk address shows that a download link
        // inside the page also starts DownService. The count becomes 2 because the click above
        // already made 1.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.baseUrl() + "files/app5.apk");
        assertEquals(DownService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        TestServer.idleUntil(() -> server.hits("track/download-start/5") == 2);
    }

    @Test
    public void downloadServiceTracksDownloadAndInstallAndOpensTheInstaller() {
        Complete complete = new Complete();
        complete.downloadcomplete = Arrays.asList(server.baseUrl() + "track/download-complete/7");
        complete.installstart = Arrays.asList(server.baseUrl() + "track/install-start/7");
        complete.installcomplete = Arrays.asList(server.baseUrl() + "track/install-complete/7");
        // itemInfo carries the tracking address lists that the service reports to, plus the target
        // path under the cache directory.
        complete.file = new File(activity.getCacheDir(), "download/app7.apk").getPath();
        Intent start = new Intent(activity, DownService.class).putExtra("file", "app7.apk").putExtra("itemInfo", complete);
        // Builds the service and starts it once; the onStartCommand call below is a second start
        // with the same intent.
        DownService service = Robolectric.buildService(DownService.class, start).create().startCommand(0, 1).get();
        // START_REDELIVER_INTENT asks the system to restart the service with this intent if it is
        // killed before the download finishes.
        assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(start, 0, 2));
        // Counts DataDownLoadReceiver registrations after both starts; exactly one shows that a
        // repeated start does not register a second receiver.
        int downloadReceivers = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            downloadReceivers += wrapper.broadcastReceiver instanceof DataDownLoadReceiver ? 1 : 0;
        }
        assertEquals(1, downloadReceivers);
        // The download-complete broadcast must produce both the download-complete and the
        // install-start hits; the test waits on install-start and then checks download-complete.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        TestServer.idleUntil(() -> server.hits("track/install-start/7") == 1);
        assertEquals(1, server.hits("track/download-complete/7"));
        // A package-added broadcast with a package URI yields the install-complete hit.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.app7")));
        TestServer.idleUntil(() -> server.hits("track/install-complete/7") == 1);
    }

    @Test
    public void locationComesFromTheLastKnownGpsFix() {
        // Grants fine location and enables GPS; simulateLocation also sets GPS's last known fix,
        // which is what updateLocation is expected to read.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.5);
        shadowOf(manager).simulateLocation(fix);
        LocationHelper.updateLocation(activity);
        // LocationInfo keeps coordinates as strings built from the doubles, so 30.25 reads back as
        // "30.25". These fields are static and carry over between tests.
        assertEquals("30.25", LocationInfo.latitude);
        assertEquals("120.5", LocationInfo.longitude);
    }

    @Test
    public void locationFallsBackToTheNetworkAndStopsListeningAfterAFix() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the helper must take the network provider's last known position and
        // register one update listener.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location cell = new Location(LocationManager.NETWORK_PROVIDER);
        cell.setLatitude(31.5);
        cell.setLongitude(121.25);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, cell);
        LocationHelper.updateLocation(activity);
        assertEquals("31.5", LocationInfo.latitude);
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
        // A new network fix, once the main looper is idled, must update the latitude to "32.0" and
        // leave no listener registered, because the helper stops listening after its first update.
        cell.setLatitude(32.0);
        shadowOf(manager).simulateLocation(cell);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("32.0", LocationInfo.latitude);
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void bannerShowsTheAdPageAndItsCloseButtonRemovesIt() {
        RelativeLayout container = new RelativeLayout(activity);
        AdProvider.getInstance().createNativeAd(activity, "token", "banner", "key", container, states);
        TestServer.idleUntil(() -> events.contains("loaded"));
        // The ad view is child 0 of the container, with the WebView as its child 0 and the close
        // ImageView as its child 1.
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        WebView page = (WebView) ad.getChildAt(0);
        // The banner HTML is passed to loadData, so its image path shows in the loaded data.
        assertTrue(shadowOf(page).getLastLoadData().data.contains("img/ad2.png"));
        TestServer.idleUntil(() -> server.hits("track/exposure/2") == 1);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://ad.example.test/landing/2");
        assertEquals("https://ad.example.test/landing/2", shadowOf(activity).getNextStartedActivity().getStringExtra("REDIRECT_URI"));
        TestServer.idleUntil(() -> server.hits("track/click/2") == 1);
        ((ImageView) ad.getChildAt(1)).performClick();
        assertEquals(0, container.getChildCount());
        assertTrue(events.contains("close"));

        // A BannerAdView built from the caller's own NativeObject loads its html unchanged. The
        // container is empty after the close above, so the new ad is again child 0.
        NativeObject own = new NativeObject();
        own.html = "<p>own banner</p>";
        own.width = 640;
        own.height = 100;
        new BannerAdView(activity, own, container, states);
        assertEquals("<p>own banner</p>", shadowOf((WebView) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).getLastLoadData().data);
    }

    @Test
    public void insertAdShowsItsDialogWithTheAdPage() {
        // createActivityAd returns the ad at once, but show is called only after onOpen, which the
        // test treats as the sign that the ad is ready.
        InsertAd ad = AdProvider.getInstance().createActivityAd(activity, "token", "insert", "key", states);
        TestServer.idleUntil(() -> events.contains("open"));
        ad.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView page = (WebView) ((ViewGroup) dialog.findViewById(100000000)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadData().data.contains("img/ad3.png"));
        // The page sits 30dp below the top of the dialog; the expected margin converts 30dp with
        // AppInfoUtils.applyDimension and truncates it to int, because layout params hold ints.
        assertEquals((int) AppInfoUtils.applyDimension(activity, TypedValue.COMPLEX_UNIT_DIP, 30), ((ViewGroup.MarginLayoutParams) page.getLayoutParams()).topMargin);
        TestServer.idleUntil(() -> server.hits("track/exposure/3") == 1);
    }

    @Test
    public void videoIsDownloadedThenPlayedFromTheFile() {
        // A one-slot flag set by onLoad; errors from either callback go to events.
        final boolean[] loaded = {false};
        VideoAd video = VideoAd.getInstance();
        FailureCallback failures = new FailureCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(String message) {
                events.add(message);
            }
        };
        AdEventCallback loads = new AdEventCallback() {
            @Override
            public void onLoad() {
                loaded[0] = true;
            }

            @Override
            public void onLoadError(String message) {
                events.add(message);
            }
        };
        video.load(activity, "token", "video", "key", failures, loads);
        TestServer.idleUntil(() -> loaded[0]);
        // After the load, play starts VideoActivity with the video address in the video_url extra.
        video.play();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("video_url").endsWith("/video/ad4.mp4"));

        // The "video-gone" position fails with a "4000:" message. The first load recorded nothing
        // in events, so a size of 1 marks this failure.
        video.load(activity, "token", "video-gone", "key", failures, loads);
        TestServer.idleUntil(() -> events.size() == 1);
        assertTrue(events.get(0).startsWith("4000:"));
    }

    @Test
    public void failedRequestsReachTheErrorCallbacks() throws IOException {
        final AdModel[] model = {null};
        // Two failures at once: the "nowhere" and "sdk" positions each deliver one error message,
        // one through the model callback and one through the state callback.
        AdProvider.getInstance().createInterstitialAd(activity, "token", "nowhere", "key", models(model));
        AdProvider.getInstance().createActivityAd(activity, "token", "sdk", "key", states);
        TestServer.idleUntil(() -> events.size() == 2);
        assertTrue(events.contains("4004:广告位不存在"));
        assertTrue(events.contains("4006:返回数据为空！"));

        // Starting and then stopping a server gives an address where nothing listens, so the
        // native ad request fails and its error arrives third with a "4000:" code.
        AdServer down = AdServer.start();
        down.stop();
        System.setProperty("xuanyin.adserver", down.baseUrl());
        AdProvider.getInstance().createNativeAd(activity, "token", "banner", "key", new RelativeLayout(activity), states);
        TestServer.idleUntil(() -> events.size() == 3);
        assertTrue(events.get(2).startsWith("4000:"));
        // The failed interstitial request never filled the model slot.
        assertNull(model[0]);
    }
}
