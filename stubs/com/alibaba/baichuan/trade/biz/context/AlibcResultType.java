/*
 * Stand-in for the Alibaba Baichuan trade SDK (trade service; not served by any registry): the kinds of a finished trade.
 */
package com.alibaba.baichuan.trade.biz.context;

public enum AlibcResultType {
    TYPECART, TYPEPAY
}
