/*
 * Stand-in for the Alibaba Baichuan trade SDK (trade service; not served by any registry): what a finished trade was.
 */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
    public AlibcResultType resultType;
}
