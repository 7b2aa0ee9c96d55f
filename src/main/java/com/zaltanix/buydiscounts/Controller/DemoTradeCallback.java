/*
 * Trade SDK callback that tells cart results from pay results on success but does nothing in
 * either branch, and ignores failure codes and messages.
 */
package com.zaltanix.buydiscounts.Controller;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public class DemoTradeCallback implements AlibcTradeCallback {

    @Override
    public void onTradeSuccess(AlibcTradeResult tradeResult) {
        if (tradeResult.resultType.equals(AlibcResultType.TYPECART)) {
        } else if (tradeResult.resultType.equals(AlibcResultType.TYPEPAY)) {
        }
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
