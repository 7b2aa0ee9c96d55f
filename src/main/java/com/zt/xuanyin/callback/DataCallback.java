/*
 * AdDispatcher calls exactly one of these per dispatch: onNativeAdsLoaded with a non-empty list,
 * or onError.
 */
package com.zt.xuanyin.callback;

import com.zt.xuanyin.entity.model.NativeObject;

import java.util.List;

/**
 * 广告数据分发回调
 */
public interface DataCallback {

    void onError(String message);

    void onNativeAdsLoaded(List<NativeObject> nativeObjectList);
}
