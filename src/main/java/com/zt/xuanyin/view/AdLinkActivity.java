/*
 * Shows the URL from the REDIRECT_URI extra in a full-screen WebView with JavaScript enabled.
 */
package com.zt.xuanyin.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在网页中打开广告链接（REDIRECT_URI）
 */
public class AdLinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Without a WebViewClient, following a link would hand the page to an external browser;
        // with one, navigation stays in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("REDIRECT_URI"));
    }
}
