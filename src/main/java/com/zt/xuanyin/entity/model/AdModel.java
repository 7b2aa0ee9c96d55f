/*
 * Plain mutable data holder; numeric fields stay 0 and references stay null until set.
 */
package com.zt.xuanyin.entity.model;

import java.util.List;

/**
 * 交给自渲染广告的广告数据
 */
public class AdModel {
    public int id;
    public int clickAction;
    public String bannerImageSrc;
    public List<String> nativeImages;
    public String title;
    public String desc;
    public int height;
    public int width;
}
