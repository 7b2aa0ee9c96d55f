/*
 * Fetches one ad slot's reply over HTTP. request builds the URL on the caller's thread, starts a
 * new thread per call to download the body, and deliver posts the outcome to the main thread. Each
 * request ends in exactly one callback: onResponse with the UTF-8 body on status 200, or onError
 * with a code-prefixed message for any other status or any exception. The singleton holds only the
 * main-thread Handler, so concurrent requests share no other state.
 */
package com.zt.xuanyin.controller;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zt.xuanyin.callback.MessageCallback;
import com.zt.xuanyin.utils.AppInfoUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 向广告服务器请求一个广告位的广告。服务器地址来自系统属性 xuanyin.adserver。
 * 返回内容在主线程交给 onResponse，失败时把错误信息交给 onError。
 */
public class AdRequester {
    private static final AdRequester instance = new AdRequester();
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread request was
     * called from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AdRequester getInstance() {
        return instance;
    }

    public void request(Context context, String sdkToken, String physicID, String locationID, final MessageCallback callback) {
        // The server base is read on every call, so changing the property redirects later
        // requests. Uri.Builder percent-encodes the query values, and display is width x height,
        // e.g. 1080x1920.
        final String url = Uri.parse(System.getProperty("xuanyin.adserver", "http://127.0.0.1:8030/")).buildUpon()
                .appendPath("ads")
                .appendQueryParameter("token", sdkToken)
                .appendQueryParameter("physic", physicID)
                .appendQueryParameter("location", locationID)
                .appendQueryParameter("display", AppInfoUtils.getDisplayInfo(context))
                .build().toString();
        // Android forbids network calls on the main thread, so a fresh thread is started per
        // request, with no pooling or cancellation.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and reading each wait at most 10 seconds; a timeout surfaces as
                    // an exception and is reported with the 4000 prefix.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // Any status other than 200, even another 2xx, is an error; a 404 yields the
                    // message "4001:404".
                    if (connection.getResponseCode() != 200) {
                        deliver(callback, null, "4001:" + connection.getResponseCode());
                        return;
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Copies the body in 4 KB chunks until end of stream, and try-with-resources
                    // closes the stream afterwards.
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    // The bytes are decoded only once the whole body is in, so a multi-byte UTF-8
                    // character split across two chunks stays intact.
                    deliver(callback, out.toString("UTF-8"), null);
                } catch (Exception e) {
                    // Catches malformed URLs, I/O failures and timeouts alike; getMessage can be
                    // null, which gives "4000:null".
                    deliver(callback, null, "4000:" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Posts instead of calling directly so the callback runs on the main thread. A null error
     * selects onResponse, so a single call never reaches both methods.
     */
    private void deliver(final MessageCallback callback, final String data, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onResponse(data);
                } else {
                    callback.onError(error);
                }
            }
        });
    }
}
