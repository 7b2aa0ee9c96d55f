package com.zaltanix.buydiscounts.ui.activity;

/**
 * 积分提现
 */
public class IntegralWithdrawActivity extends TextPageActivity {

    @Override
    protected String getPageTitle() {
        return "积分提现";
    }

    @Override
    protected String getPageText() {
        // The points figure is fixed text, not read from any account.
        return "当前积分：0\n积分满 100 即可提现。";
    }
}
