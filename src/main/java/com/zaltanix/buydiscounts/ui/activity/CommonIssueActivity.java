/*
 * Gives TextPageActivity a fixed title and one question with its answer as the page text.
 */
package com.zaltanix.buydiscounts.ui.activity;

/**
 * 常见问题
 */
public class CommonIssueActivity extends TextPageActivity {

    @Override
    protected String getPageTitle() {
        return "常见问题";
    }

    @Override
    protected String getPageText() {
        return "问：优惠券怎么用？\n答：在商品详情点“领券购买”，领券后下单即可抵扣。";
    }
}
