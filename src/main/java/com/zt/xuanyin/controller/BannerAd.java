/*
 * Loads a banner ad and draws it into a container the caller supplies. load stores the activity,
 * container and callback, then requests data through AdRequester and hands the raw response to
 * AdDispatcher, which calls back onNativeAdsLoaded or onError on this object. Only the first
 * returned object is used: if its sdk_code is empty, the callback gets onOpen and a BannerAdView
 * is built from it. setVisible has an effect only after that view exists.
 */
package com.zt.xuanyin.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zt.xuanyin.callback.AdStateCallback;
import com.zt.xuanyin.callback.DataCallback;
import com.zt.xuanyin.callback.MessageCallback;
import com.zt.xuanyin.entity.model.NativeObject;
import com.zt.xuanyin.utils.AdDispatcher;
import com.zt.xuanyin.view.BannerAdView;

import java.util.List;

/**
 * Each instance is the DataCallback the dispatcher reports to, so the fields set in load must be
 * in place before the response comes back.
 */
public class BannerAd implements DataCallback {

    private static BannerAd instance;
    private BannerAdView bannerView;
    private Tracker tracker;
    private ViewGroup container;
    private Activity activity;
    private NativeObject nativeObject;
    private AdStateCallback callback;

    public static BannerAd getInstance() {
        if (null == instance) {
            synchronized (BannerAd.class) {
                if (null == instance) {
                    instance = new BannerAd();
                }
            }
        }
        return instance;
    }

    public void load(Activity activity, String sdkToken, String physicID, String locationID, ViewGroup container, final AdStateCallback modelCallback) {
        //基本数据初始化
        this.container = container;
        this.callback = modelCallback;
        this.activity = activity;
        tracker = new Tracker();
        //请求广告数据
        AdRequester.getInstance().request(activity, sdkToken, physicID, locationID, new MessageCallback() {
            @Override
            public void onResponse(String data) {
                // dispatch parses the response and calls onNativeAdsLoaded or onError on this same
                // instance.
                AdDispatcher.getInstance().dispatch(data, BannerAd.this);
            }

            @Override
            public void onError(String message) {
                // Request failures go straight to the callback captured here. Failures found while
                // parsing arrive through onError below, which uses the same callback stored by
                // load.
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
        // Only index 0 is checked. A non-empty sdk_code is reported as error 4006 and nothing is
        // drawn.
        if(TextUtils.isEmpty(nativeObjectList.get(0).sdk_code)) {
            nativeObject = nativeObjectList.get(0);
            // onOpen fires before the view is constructed.
            this.callback.onOpen();
            bannerView = new BannerAdView(this.activity, nativeObject, this.container, this.callback);
        }else{
            callback.onError("4006:返回数据为空！");
        }
    }

    /**
     * 设置广告退出按钮是否可见
     * @param isVisible
     */
    public void setVisible(boolean isVisible){
        // Before the ad data arrives, bannerView is null and the call does nothing. The requested
        // visibility is not stored for later.
        if(null!=bannerView)
            bannerView.setCloseVisible(isVisible);
    }
}
