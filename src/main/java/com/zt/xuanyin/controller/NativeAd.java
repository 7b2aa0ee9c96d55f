/*
 * Controller for a native feed ad whose layout the host app draws itself. load requests data, and
 * the dispatcher then calls onNativeAdsLoaded, which copies the display fields of the first object
 * into an AdModel for the caller or reports a failure. After that, the caller uses show to send
 * exposure tracking and handleClick to open the ad's link and send click tracking. The link is
 * handled in this order: a deeplink if one exists and can be handled, otherwise an app download,
 * an in-app web page for http(s) links, or a system VIEW intent for other schemes.
 */
package com.zt.xuanyin.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zt.xuanyin.callback.DataCallback;
import com.zt.xuanyin.callback.MessageCallback;
import com.zt.xuanyin.callback.ModelCallback;
import com.zt.xuanyin.down.AppDownloader;
import com.zt.xuanyin.entity.model.AdModel;
import com.zt.xuanyin.entity.model.Complete;
import com.zt.xuanyin.entity.model.NativeObject;
import com.zt.xuanyin.utils.AdDispatcher;
import com.zt.xuanyin.utils.DeepLinkHelper;
import com.zt.xuanyin.view.AdLinkActivity;

import java.util.List;

/**
 * 互动消息流控制器
 */
public class NativeAd implements DataCallback {

    private static NativeAd instance;
    /**
     * The context given to load is reused later by show, handleClick and openLink.
     */
    private Context context;
    private ModelCallback callback;
    private NativeObject nativeObject;
    private Tracker tracker;

    public static NativeAd getInstance() {
        if (null == instance) {
            synchronized (NativeAd.class) {
                if (null == instance) {
                    instance = new NativeAd();
                }
            }
        }
        return instance;
    }

    /**
     * 打开链接
     */
    private void openLink(Context context, String url) {
        if (!TextUtils.isEmpty(nativeObject.deeplink)) {
            //可唤起deeplink时优先唤起
            if (DeepLinkHelper.getInstance().canHandle(context, nativeObject.deeplink)) {
                // The deeplink_evoke tracking list is passed along with the deeplink.
                DeepLinkHelper.getInstance().openDeepLink(context, nativeObject.deeplink, nativeObject.extend_tracking.deeplink_evoke);
                return;
            }
        }
        if (nativeObject.click_action == 2) {
            Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
            // The four tracking lists go to AdDownloader bundled in a Complete. The
            // installation_start and installation_complete lists map to installstart and
            // installcomplete.
            Complete item = new Complete();
            item.downloadcomplete = nativeObject.extend_tracking.download_complete;
            item.downloadstart = nativeObject.extend_tracking.download_start;
            item.installcomplete = nativeObject.extend_tracking.installation_complete;
            item.installstart = nativeObject.extend_tracking.installation_start;
            new AppDownloader(context).startDownload(context, url, item);
        } else {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                Intent linkIntent = new Intent(context, AdLinkActivity.class);
                linkIntent.putExtra("REDIRECT_URI", url);
                // Started from an Activity, the page opens for a result with request code 1. From
                // any other context, NEW_TASK is needed because there is no activity task.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(linkIntent, 1);
                } else {
                    context.startActivity(linkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } else {
                // Links with other schemes go to whichever app handles that URI through
                // ACTION_VIEW.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }
    }

    /**
     * 采用默认的跳转链接
     * 独立跳转则用此方法
     */
    private void openDefaultLink() {
        // Does nothing before data has loaded or when the link is empty.
        if (nativeObject != null)
            if (!TextUtils.isEmpty(nativeObject.link))
                openLink(context, nativeObject.link);
    }

    private void renderLayout(RelativeLayout adLayout) {
    }

    /**
     * 广告加载
     */
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public void load(Context context, String sdkToken, String physicID, String locationID, final ModelCallback modelCallback) {
        //基本数据初始化
        this.callback = modelCallback;
        this.context = context;
        // A new Tracker for each load resets its send-once flags for each ad.
        tracker = new Tracker();
        //请求广告数据
        AdRequester.getInstance().request(context, sdkToken, physicID, locationID, new MessageCallback() {
            @Override
            public void onResponse(String data) {
                try {
                    //广告数据分发
                    AdDispatcher.getInstance().dispatch(data, NativeAd.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                // Request failures are reported through onLoadFailed, the same path onError uses
                // for parse failures.
                modelCallback.onLoadFailed(message);
            }
        });
    }

    /**
     * 自定义布局渲染
     */
    public void show(RelativeLayout adLayout) {
        // Exposure is sent before rendering, and Tracker's flag limits it to one send per load
        // even if show is called again. Both this line and the next read nativeObject directly, so
        // show must wait until onModelLoaded has fired.
        tracker.trackExposure(context, nativeObject);
        if (TextUtils.isEmpty(nativeObject.sdk_code))
            renderLayout(adLayout);
    }

    @Override
    public void onError(String message) {
        callback.onLoadFailed(message);
    }

    @Override
    public void onNativeAdsLoaded(List<NativeObject> nativeObjectList) {
        // Only the first object is used. Its fields are copied into an AdModel, so the caller
        // never holds the raw NativeObject.
        if (TextUtils.isEmpty(nativeObjectList.get(0).sdk_code)) {
            nativeObject = nativeObjectList.get(0);
            AdModel adModel = new AdModel();
            adModel.id = nativeObject.id;
            adModel.clickAction = nativeObject.click_action;
            adModel.bannerImageSrc = nativeObject.banner_imgsrc;
            adModel.nativeImages = nativeObject.native_imgs;
            adModel.title = nativeObject.title;
            adModel.desc = nativeObject.desc;
            adModel.height = nativeObject.height;
            adModel.width = nativeObject.width;
            callback.onModelLoaded(adModel);
        } else {
            callback.onLoadFailed("4006:返回数据为空！");
        }
    }

    /**
     * 独立跳转则用此方法
     */
    public void handleClick(RelativeLayout adLayout) {
        // The link opens only for a loaded ad with an empty sdk_code. Click tracking is still
        // attempted in every case, and Tracker ignores a null object.
        if (nativeObject != null && TextUtils.isEmpty(nativeObject.sdk_code)) {
            openDefaultLink();
        }
        tracker.trackClick(context, nativeObject);
    }
}
