/*
 * Stand-in for the Alibaba Baichuan trade SDK (trade service; not served by any registry): the affiliate parameters of a page.
 */
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

public class AlibcTaokeParams {
    public String pid;
    public String subPid;
    public String adzoneid;
    public Map<String, String> extraParams;
}
