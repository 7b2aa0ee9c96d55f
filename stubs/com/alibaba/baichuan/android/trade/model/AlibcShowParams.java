/*
 * Stand-in for the Alibaba Baichuan trade SDK (trade service; not served by any registry): how AlibcTrade.show opens a page.
 */
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    private final OpenType openType;
    private final boolean clientFailOpen;

    public AlibcShowParams(OpenType openType, boolean clientFailOpen) {
        this.openType = openType;
        this.clientFailOpen = clientFailOpen;
    }
}
