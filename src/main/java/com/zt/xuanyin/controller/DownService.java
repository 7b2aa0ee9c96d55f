/*
 * Service that sends download and install tracking requests and opens the system installer for a
 * downloaded app package. onStartCommand reads the file name and a Complete holding URL lists from
 * the intent, saves the file name in shared preferences, and registers two receivers, one for
 * DownloadManager completion and one for package-added. Each receiver is initialised with this
 * service as its ProgressCallback. Progress codes then reach onProgress: code 0 requests the
 * download-complete URLs, opens the installer and requests the install-start URLs, and code 1
 * requests the install-complete URLs. Both receivers stay registered until onDestroy.
 */
package com.zt.xuanyin.controller;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.zt.xuanyin.callback.ProgressCallback;
import com.zt.xuanyin.down.DataDownLoadReceiver;
import com.zt.xuanyin.down.DataInstallReceiver;
import com.zt.xuanyin.entity.model.Complete;
import com.zt.xuanyin.utils.AppInfoUtils;
import com.zt.xuanyin.utils.FileDownloader;
import com.zt.xuanyin.utils.SdkHelper;
import com.zt.xuanyin.utils.SpUtils;

import java.io.File;
import java.io.IOException;

public class DownService extends Service implements ProgressCallback {

    private String downloadPath;
    private String fileName;
    private DataDownLoadReceiver downloadReceiver;
    private DataInstallReceiver installReceiver;
    private Complete itemInfo;
    private SdkHelper helper;

    /**
     * exec starts chmod as a separate process and does not wait for it to finish. An IOException
     * is only printed.
     */
    public static void setPermissions(String file) { //设置权限：安装器可读，只有本应用可写
        String[] command = {"chmod", "644", file};
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service only runs when started and does not support binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
        unregisterReceiver(installReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downloadPath = AppInfoUtils.getDownloadPath(this);
        fileName = intent.getStringExtra("file");
        // Saved under the key "file" in shared preferences.
        SpUtils.put(this, "file", fileName);
        downloadPath = AppInfoUtils.getDownloadPath(this);
        // onProgress reads itemInfo's lists on a worker thread without checking them, so itemInfo
        // must be set before any progress code arrives.
        itemInfo = (Complete) intent.getSerializableExtra("itemInfo");

        // The pair registered by the previous start is removed first, so each restart leaves
        // exactly one pair registered. Both fields are always assigned together, so checking one
        // covers both.
        if (downloadReceiver != null) { //再次启动时先注销上一次的广播接收器
            unregisterReceiver(downloadReceiver);
            unregisterReceiver(installReceiver);
        }
        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        downloadReceiver = new DataDownLoadReceiver();
        downloadReceiver.init(this);
        registerReceiver(downloadReceiver, downloadFilter);

        IntentFilter installFilter = new IntentFilter();
        installFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // ACTION_PACKAGE_ADDED broadcasts carry a package: data URI, and the filter matches them
        // only when that scheme is added.
        installFilter.addDataScheme("package");
        installReceiver = new DataInstallReceiver();
        installReceiver.init(this);
        registerReceiver(installReceiver, installFilter);
        //进程被杀后由系统重新投递原 intent，不会收到 null
        return START_REDELIVER_INTENT;

    }

    @Override
    public void onProgress(final int progress) {
        Log.e("TAG", "getMessage: " + progress);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (progress) {
                        case 0:
                            for (int i = 0; i < itemInfo.downloadcomplete.size(); i++) {
                                FileDownloader.download(DownService.this, itemInfo.downloadcomplete.get(i), downloadPath);
                            }
                            Log.e("file", "run: " + itemInfo.file);
                            // The installer is opened between the two batches, so
                            // download-complete requests go out before it opens and install-start
                            // requests go out after.
                            installApk(DownService.this, itemInfo.file);
                            for (int i = 0; i < itemInfo.installstart.size(); i++) {
                                FileDownloader.download(DownService.this, itemInfo.installstart.get(i), downloadPath);
                            }
                            break;
                        case 1:
                            for (int i = 0; i < itemInfo.installcomplete.size(); i++) {
                                FileDownloader.download(DownService.this, itemInfo.installcomplete.get(i), downloadPath);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    protected void installApk(Context context, String file) {
        try {
            setPermissions(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File apkFile = new File(file);
            Uri data;
            // 判断版本是否在7.0以上
            if (android.os.Build.VERSION.SDK_INT > 23) {
                // setFlags replaces all flags, so the read grant must be added afterwards with
                // addFlags.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                data = FileProvider.getUriForFile(this, AppInfoUtils.getPackageName(context) + ".fileProvider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory("android.intent.category.DEFAULT");
                data = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            // NEW_TASK is set in both branches because a Service has no activity task to start the
            // installer in.
            startActivity(intent);
        } catch (Exception e) {
            System.out.println("安装错误------>" + e.getMessage());
        }
    }
}
