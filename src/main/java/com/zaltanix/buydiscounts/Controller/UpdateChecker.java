/*
 * Asks the server for the latest app build and offers an update. checkUpdate compares the server's
 * version code with the installed one. When the server's is newer, it stores that code, shows a
 * confirm dialog, and on confirmation either installs an APK downloaded earlier or downloads the
 * new one. getInstance supplies one shared checker, created lazily.
 */
package com.zaltanix.buydiscounts.Controller;

import android.app.Activity;
import android.text.TextUtils;

import com.zaltanix.buydiscounts.entity.bean.LatestVersion;
import com.zaltanix.buydiscounts.presenter.api.ApiClient;
import com.zaltanix.buydiscounts.presenter.callback.RequestCallback;
import com.zaltanix.buydiscounts.util.ApkInstaller;
import com.zaltanix.buydiscounts.util.AppUtils;
import com.zaltanix.buydiscounts.util.ConfirmDialog;
import com.zaltanix.buydiscounts.util.PreferenceUtils;
import com.zaltanix.buydiscounts.util.ToastUtils;

public class UpdateChecker {
    private static UpdateChecker instance;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads from both creating one.
     */
    public static UpdateChecker getInstance() {
        if (instance == null) {
            synchronized (UpdateChecker.class) {
                if (instance == null) {
                    instance = new UpdateChecker();
                }
            }
        }
        return instance;
    }

    public void checkUpdate(final Activity activity) {

        ApiClient.getInstance().fetchLatestVersion(new RequestCallback<LatestVersion>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(final LatestVersion latestVersion) {
                // Only a strictly larger version code brings up the dialog; an equal or lower code
                // does nothing.
                if (latestVersion.getData().getVersion_code() > AppUtils.getVersionCode(activity)) {
                    // Stored as a string under the version_code key.
                    PreferenceUtils.putPreferenceString(activity, "version_code", latestVersion.getData().getVersion_code() + "");
                    final ConfirmDialog confirmDialog = new ConfirmDialog(activity, "有新版本啦！(V" + latestVersion.getData().getVersion_name() + ")", "立即更新", "以后再说", latestVersion.getData().getRelease_notes());
                    confirmDialog.show();

                    // The callback is attached right after show; the buttons only act later, on
                    // user input.
                    confirmDialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                        @Override
                        public void onConfirm() {

                            final ApkInstaller apkInstaller = new ApkInstaller(activity);
                            confirmDialog.dismiss();
                            ToastUtils.showShort("更新中。。。");
                            //更新操作
                            String file = PreferenceUtils.getPreferenceString(activity, "file");
                            // The file path saved under the file preference is reused only when it
                            // is non-empty, its archive reports the expected package name, and the
                            // signature check below matches; every other case downloads from
                            // source_file_url.
                            if (!TextUtils.isEmpty(file) && "com.xuanyin.bookread".equals(apkInstaller.getApkPackageName(activity, file))) {
                                //有下载，并且下载包存在
                                if (apkInstaller.getAppSignature(activity).equals(apkInstaller.getPackageSignature(activity, "com.xuanyin.bookread"))) {
                                    apkInstaller.installApk(activity, file);
                                } else {
                                    //  下载最新apk
                                    apkInstaller.downloadApk(activity, latestVersion.getData().getSource_file_url());
                                }
                            } else {
                                //  下载最新apk
                                apkInstaller.downloadApk(activity, latestVersion.getData().getSource_file_url());
                            }
                        }

                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();

                        }
                    });
                }
            }

            // Errors and completion are both ignored, so a failed check shows nothing.
            @Override
            public void onError(Throwable error) {

            }
        });
    }


}
