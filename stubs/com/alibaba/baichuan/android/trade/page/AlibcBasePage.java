/*
 * Stand-in for the Alibaba Baichuan trade SDK (trade service; not served by any registry): a page that AlibcTrade.show opens, by its address.
 */
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {

    public abstract String getUrl();
}
