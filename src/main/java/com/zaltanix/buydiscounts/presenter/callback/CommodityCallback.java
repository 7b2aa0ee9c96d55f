/*
 * Callback that receives one result set of commodities as a QueryCommodity.
 */
package com.zaltanix.buydiscounts.presenter.callback;

import com.zaltanix.buydiscounts.entity.bean.QueryCommodity;

public interface CommodityCallback {

    void onCommodity(QueryCommodity queryCommodity);
}
