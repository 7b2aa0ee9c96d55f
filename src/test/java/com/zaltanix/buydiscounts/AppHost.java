/*
 * Drives the app end to end under Robolectric with native drawing. After both servers are up, the
 * properties read by the app and by AdRequester are pointed at them. The launcher activity then
 * runs until it starts the next screen, which is set up, given time to load, and reported as its
 * class name, its visible texts and a PNG of its decor view.
 */
package com.zaltanix.buydiscounts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.AdServer;
import server.AppServer;

/**
 * The start command's host (README): starts the server replacement and the ad server stand-in on
 * loopback, points the settings at them, starts the launcher activity that the manifest declares,
 * waits through the splash, opens the screen it starts, prints that screen's visible texts and
 * writes target/start-screen.png. It taps nothing. Run only on demand: mvn test -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start();
        AdServer adServer = AdServer.start();
        // These must be set before any activity starts; AdRequester reads xuanyin.adserver on
        // every request.
        System.setProperty("buydiscounts.server", server.baseUrl());
        System.setProperty("xuanyin.adserver", adServer.baseUrl());
        // Resolves the launcher activity from the manifest, so the host follows whichever class it
        // declares.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        Intent next = null;
        // Polls for up to 20 seconds. Idling runs posted main-thread work such as AdRequester
        // replies, the sleep gives background request threads time to finish, and the loop stops
        // once the splash has started an activity.
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Robolectric only records the started intent, so the next activity is built from that
        // intent here.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Idles for a fixed 3 seconds so the screen's own requests can return and update its views
        // before they are read.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // The decor view was measured and laid out during setup, so its size gives the bitmap
        // dimensions; NATIVE graphics mode makes the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
        adServer.stop();
    }

    /**
     * Walks the tree depth first. An invisible or gone view skips its whole subtree, and only
     * non-empty TextView texts, buttons included, are printed.
     */
    private static void printTexts(View view) throws IOException {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
