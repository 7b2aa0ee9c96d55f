/*
 * Hands self-rendered ad code either a filled AdModel or an error message string.
 */
package com.zt.xuanyin.callback;

import com.zt.xuanyin.entity.model.AdModel;

/**
 * 自渲染广告的数据回调
 */
public interface ModelCallback {

    void onModelLoaded(AdModel adModel);

    void onLoadFailed(String errorMsg);
}
