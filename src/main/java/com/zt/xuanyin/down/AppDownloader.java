/*
 * Starts an app download. The target file goes under the SDK download directory, the system
 * DownloadManager fetches it, the download-start URLs are reported, and DownService is started
 * with the Complete record carrying the local path.
 */
package com.zt.xuanyin.down;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zt.xuanyin.controller.DownService;
import com.zt.xuanyin.controller.Tracker;
import com.zt.xuanyin.entity.model.Complete;
import com.zt.xuanyin.utils.AppInfoUtils;

import java.io.File;

/**
 * 下载类广告：交给系统下载管理器下载，上报下载开始监测，并启动 DownService 等待下载与安装完成
 */
public class AppDownloader {
    private final Context context;

    public AppDownloader(Context context) {
        this.context = context;
    }

    public void startDownload(Context context, String url, Complete complete) {
        String name = Uri.parse(url).getLastPathSegment();
        // A URL whose path has no last segment is saved as download.apk.
        File file = new File(AppInfoUtils.getDownloadPath(context), name == null ? "download.apk" : name);
        // Set before the record is put into the service intent, so DownService receives the local
        // path.
        complete.file = file.getPath();
        DownloadManager manager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(new DownloadManager.Request(Uri.parse(url)).setDestinationUri(Uri.fromFile(file)));
        new Tracker().trackUrls(context, complete.downloadstart);
        Intent service = new Intent(context, DownService.class);
        // Only the file name travels as its own extra; the full path travels inside complete.file.
        service.putExtra("file", file.getName());
        service.putExtra("itemInfo", complete);
        context.startService(service);
    }
}
