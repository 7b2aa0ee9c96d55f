/*
 * Loads an interstitial ad that is shown in a dialog. load stores the callback and activity and
 * requests data, and AdDispatcher then calls back into this object. onNativeAdsLoaded keeps the
 * first object, reports onOpen and builds an InsertDialog sized and filled from it, but does not
 * show it. The caller then calls show, which displays the dialog only if data has arrived and its
 * sdk_code is empty.
 */
package com.zt.xuanyin.controller;

import android.app.Activity;
import android.text.TextUtils;

import com.zt.xuanyin.callback.AdStateCallback;
import com.zt.xuanyin.callback.DataCallback;
import com.zt.xuanyin.callback.MessageCallback;
import com.zt.xuanyin.entity.model.NativeObject;
import com.zt.xuanyin.utils.AdDispatcher;
import com.zt.xuanyin.view.InsertDialog;

import java.util.List;

public class InsertAd implements DataCallback {

    private static InsertAd instance;
    private Tracker tracker;
    private InsertDialog dialog;
    private NativeObject nativeObject;
    private AdStateCallback callback;
    private Activity activity;
    private long startTime;

    public static InsertAd getInstance() {
        if (null == instance) {
            synchronized (InsertAd.class) {
                if (null == instance) {
                    instance = new InsertAd();
                }
            }
        }
        return instance;
    }

    public void load(final Activity activity, String sdkToken, String physicID, String locationID, final AdStateCallback modelCallback) {
        //基本数据初始化
        this.callback = modelCallback;
        this.activity = activity;
        tracker = new Tracker();
        //请求广告数据
        AdRequester.getInstance().request(activity, sdkToken, physicID, locationID, new MessageCallback() {
            @Override
            public void onResponse(String data) {
                // dispatch parses the response and calls onNativeAdsLoaded or onError on this
                // instance.
                AdDispatcher.getInstance().dispatch(data, InsertAd.this);
            }

            @Override
            public void onError(String message) {
                // Request failures use the captured callback. Parse failures come through onError
                // below, which reaches the same callback.
                modelCallback.onError(message);
            }
        });
    }

    @Override
    public void onError(String message) {
        callback.onError(message);
    }

    @Override
    public void onNativeAdsLoaded(List<NativeObject> nativeObjectList) {
        // nativeObject is stored before the sdk_code check, so it is set even when 4006 is
        // reported. The sdk_code check in show stops that case from being displayed.
        nativeObject = nativeObjectList.get(0);
        if (TextUtils.isEmpty(nativeObjectList.get(0).sdk_code)) {
            callback.onOpen();
            this.dialog = new InsertDialog(this.activity, nativeObject);
            // Each setter returns the dialog, so the calls chain. The ad's callback becomes the
            // dialog's listener.
            this.dialog.setWidth(nativeObject.width)
                    .setHeight(nativeObject.height)
                    .setHtml(nativeObject.html)
                    .setListener(this.callback);

        }else{
            callback.onError("4006:返回数据为空！");
        }
    }

    /**
     * Can be called before loading finishes. With no data or no dialog it does nothing, and an
     * early call is not repeated later.
     */
    public void show() {
        if (this.nativeObject == null) return;
        if (TextUtils.isEmpty(nativeObject.sdk_code)) {
            if (dialog != null) {
                dialog.showAd(true,false);
            }
        }
    }
}
