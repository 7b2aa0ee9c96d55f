/*
 * Stand-in for the Alibaba Baichuan trade SDK (trade service; not served by any registry): how a page opens.
 */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, H5, Native
}
