package com.zaltanix.buydiscounts.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltanix.buydiscounts.Controller.WebViewHelper;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseActivity;

/**
 * 网页：标题栏显示 "title"（网页载入后换成网页标题），打开 "url"，载入时显示进度
 */
public class ShopUrlActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_url;
    }

    @Override
    protected void initViews() {
        showFileHead(getIntent().getStringExtra("title"));
        final ProgressBar progress = findViewById(R.id.url_progress);
        // WebViewHelper reports progress as message 1 (arg1 = percent) and the end as message 2.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                progress.setVisibility(msg.what == 1 ? View.VISIBLE : View.GONE);
                progress.setProgress(msg.arg1);
            }
        };
        new WebViewHelper(this).setupWebView((TextView) findViewById(R.id.file_head_title), (WebView) findViewById(R.id.url_web), getIntent().getStringExtra("url"), handler);
    }
}
