/*
 * Declares the factory for ad controllers, and every method takes the SDK token, physicID and
 * locationID. The first two take a Context, report data through ModelCallback and return NativeAd.
 * The last two take an Activity, report display state through AdStateCallback and return BannerAd
 * and InsertAd respectively.
 */
package com.zt.xuanyin.callback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zt.xuanyin.controller.BannerAd;
import com.zt.xuanyin.controller.InsertAd;
import com.zt.xuanyin.controller.NativeAd;

/**
 * 广告控制器工厂
 */
public interface AdControllerFactory {

    NativeAd createInterstitialAd(Context context, String sdkToken, String physicID, String locationID, ModelCallback modelCallback);

    NativeAd createBannerAd(Context context, View renderLayout, String sdkToken, String physicID, String locationID, ModelCallback callback);

    BannerAd createNativeAd(Activity activity, String sdkToken, String physicID, String locationID, ViewGroup container, AdStateCallback callback);

    InsertAd createActivityAd(Activity activity, String sdkToken, String physicID, String locationID, AdStateCallback callback);
}
