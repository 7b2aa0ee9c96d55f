package com.zaltanix.buydiscounts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaltanix.buydiscounts.presenter.callback.RequestCallback;

import java.io.IOException;

import server.AppServer;

/** Starts the server replacement once, points the app's setting at it, and waits for replies. */
public class TestServer {
    /**
     * One server for every test in the JVM; nothing here stops it.
     */
    private static AppServer server;

    public static synchronized AppServer start() throws IOException {
        if (server == null) {
            server = AppServer.start();
        }
        // Set on every call, not only the first, because a test may point the property elsewhere,
        // as ApiClientTest does with a stopped server.
        System.setProperty("buydiscounts.server", server.baseUrl());
        return server;
    }

    /** Idles the main looper, where RxJava delivers, until the condition holds. */
    public static void idleUntil(Condition condition) {
        // Gives up after 10 s. The assert checks once more, so a condition that came true on the
        // last pass still passes.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.holds());
    }

    public interface Condition {
        boolean holds();
    }

    /** A callback that keeps what it was handed. */
    public static class Reply<T> implements RequestCallback<T> {
        /**
         * Never reset, so awaiting a reused Reply returns at once with the old result. await ends
         * on whichever of the two is set first.
         */
        public T value;
        public Throwable error;

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(T obj) {
            value = obj;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }

        public Reply<T> await() {
            idleUntil(() -> value != null || error != null);
            return this;
        }
    }
}
