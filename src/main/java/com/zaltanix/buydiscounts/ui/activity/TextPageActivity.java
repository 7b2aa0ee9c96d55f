package com.zaltanix.buydiscounts.ui.activity;

import android.app.Activity;
import android.widget.TextView;

import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseActivity;

/**
 * 只有标题、返回键和一段文字的页面
 */
public abstract class TextPageActivity extends BaseActivity {

    protected abstract String getPageTitle();

    protected abstract String getPageText();

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_page;
    }

    @Override
    protected void initViews() {
        showFileHead(getPageTitle());
        ((TextView) findViewById(R.id.page_text)).setText(getPageText());
    }
}
