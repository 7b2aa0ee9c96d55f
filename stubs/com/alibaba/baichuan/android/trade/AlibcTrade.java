/*
 * Stand-in for the Alibaba Baichuan trade SDK (trade service; not served by any registry). show opens the page's address as an ACTION_VIEW intent from the calling activity; no trade
 * is made here, so the callback is answered as a trade that was left unfinished. Without a page
 * nothing opens and the callback is answered as an invalid page.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    public static final int UNFINISHED = -1;
    public static final int NO_PAGE = -2;

    public static int show(Activity activity, AlibcBasePage page, AlibcShowParams showParams,
                           AlibcTaokeParams taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (page == null) {
            callback.onFailure(NO_PAGE, "no page");
            return NO_PAGE;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getUrl())));
        callback.onFailure(UNFINISHED, "trade not finished");
        return 0;
    }
}
