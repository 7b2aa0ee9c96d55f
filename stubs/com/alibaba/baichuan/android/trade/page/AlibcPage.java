/*
 * Stand-in for the Alibaba Baichuan trade SDK (trade service; not served by any registry): the page at an address.
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage extends AlibcBasePage {
    private final String url;

    public AlibcPage(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
