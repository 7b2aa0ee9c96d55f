/*
 * Sends ad tracking requests by passing each tracking URL to FileDownloader.download, along with
 * the app's download path, on a new background thread. Exposure and click tracking each have a
 * flag that starts true and is cleared on the first send, so later calls on the same Tracker skip
 * them. trackUrls has no such flag and sends on every call. The controllers create a new Tracker
 * for each load, which resets both flags.
 */
package com.zt.xuanyin.controller;

import android.content.Context;

import com.zt.xuanyin.entity.model.NativeObject;
import com.zt.xuanyin.utils.AppInfoUtils;
import com.zt.xuanyin.utils.FileDownloader;

import java.util.List;

/**
 * 广告追踪器
 */
public class Tracker {

    private static Tracker instance;

    /**
     * true means "not yet sent".
     */
    private boolean exposureSent = true;
    private boolean clickSent = true;

    /**
     * 跟踪曝光
     */
    public void trackExposure(final Context context, final NativeObject nativeObject) {
        try {
            final String downloadPath = AppInfoUtils.getDownloadPath(context);
            // If the object is null or the list is null or empty, nothing happens and the flag
            // stays true, so a later call with data can still send.
            if (nativeObject != null && nativeObject.exposure_tracking != null && nativeObject.exposure_tracking.size() > 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (exposureSent) {
                            // The flag is cleared before the loop, so a failure part-way through
                            // does not cause a resend on the next call.
                            exposureSent = false;
                            for (String url : nativeObject.exposure_tracking) {
                                // Blank URLs are skipped here. The click and trackUrls loops do
                                // not skip them.
                                if(url.trim().length() > 0) FileDownloader.download(context, url, downloadPath);
                            }
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends every URL on each call, with no send-once flag and no blank-URL filter.
     */
    public void trackUrls(final Context context, final List<String> urls) {
        final String downloadPath = AppInfoUtils.getDownloadPath(context);
        if (urls != null && urls.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (String url : urls) {
                        FileDownloader.download(context, url, downloadPath);
                    }
                }
            }).start();
        }
    }

    public void trackClick(final Context context, final NativeObject nativeObject) {
        final String downloadPath = AppInfoUtils.getDownloadPath(context);
        // Same guard as for exposure: with no object or no click URLs, the flag stays set and a
        // later call can still send.
        if (nativeObject != null && nativeObject.click_tracking != null && nativeObject.click_tracking.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (clickSent) {
                        clickSent = false;
                        for (String url : nativeObject.click_tracking) {
                            FileDownloader.download(context, url, downloadPath);
                        }
                    }
                }
            }).start();
        }
    }
}
