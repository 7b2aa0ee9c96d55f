/*
 * Factory that builds ad controllers and starts each one loading at once. Each create method makes
 * a fresh controller, calls its load with the caller's token and the two IDs, and returns it
 * before any response arrives, so results come back only through the callback passed in. The
 * factory itself is reached through a lazily created shared instance.
 */
package com.zt.xuanyin.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;

import com.zt.xuanyin.callback.AdControllerFactory;
import com.zt.xuanyin.callback.AdStateCallback;
import com.zt.xuanyin.callback.ModelCallback;

/**
 * 创建广告控制器工厂
 */
public class AdProvider implements AdControllerFactory {

    /**
     * Stays null until the first getInstance call.
     */
    private static AdProvider instance;

    private Context context;

    /**
     * 单例模式
     */
    public static AdProvider getInstance() {
        // Double-checked creation: the outer check skips the lock once the instance exists, and
        // the inner check stops two threads that both saw null from each building one.
        if (null == instance) {
            synchronized (AdProvider.class) {
                if (null == instance) {
                    instance = new AdProvider();
                }
            }
        }
        return instance;
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    public NativeAd createInterstitialAd(Context context, String sdkToken, String physicID, String locationID, ModelCallback modelCallback) {
        // Builds a new NativeAd rather than using NativeAd.getInstance(), so each returned ad
        // keeps its own callback and loaded data.
        NativeAd nativeAd = new NativeAd();
        nativeAd.load(context, sdkToken, physicID, locationID, modelCallback);
        return nativeAd;
    }

    @Override
    public NativeAd createBannerAd(Context context, View renderLayout, String sdkToken, String physicID, String locationID, ModelCallback callback) {
        return null;
    }

    @Override
    public BannerAd createNativeAd(Activity activity, String sdkToken, String physicID, String locationID, ViewGroup container, AdStateCallback callback) {
        // Builds a BannerAd, which draws into the given container once its data arrives.
        BannerAd ad = new BannerAd();
        ad.load(activity, sdkToken, physicID, locationID, container, callback);
        return ad;
    }

    @Override
    public InsertAd createActivityAd(Activity activity, String sdkToken, String physicID, String locationID, AdStateCallback callback) {
        // The returned InsertAd only prepares its dialog when data arrives, and the caller must
        // call show() on it to display it.
        InsertAd ad = new InsertAd();
        ad.load(activity, sdkToken, physicID, locationID, callback);
        return ad;
    }
}
