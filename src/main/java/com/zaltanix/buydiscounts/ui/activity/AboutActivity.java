/*
 * Gives TextPageActivity a fixed title and a fixed two-line text for the about page.
 */
package com.zaltanix.buydiscounts.ui.activity;

/**
 * 关于我们
 */
public class AboutActivity extends TextPageActivity {

    @Override
    protected String getPageTitle() {
        return "关于我们";
    }

    @Override
    protected String getPageText() {
        return "BuyDiscounts 1.0.2\n领券购物，省钱又省心。";
    }
}
