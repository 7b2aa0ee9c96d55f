package com.zt.xuanyin.utils;

/**
 * SDK 辅助对象；下载服务持有它的字段，当前没有成员被调用
 */
public class SdkHelper {
}
