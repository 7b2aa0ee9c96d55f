/*
 * Configures a WebView for in-app pages and routes navigation: internal links go through
 * UrlRouter, non-web links open other apps, and popup windows are loaded back into the main view.
 * Titles from finished pages feed a TextView and the firstTitle and lastTitle fields; the back-key
 * handler compares the two to choose between going back and closing hostActivity. Loading progress
 * is posted to a Handler supplied by the caller. setupWebView does all of the wiring and then
 * loads the start URL.
 */
package com.zaltanix.buydiscounts.Controller;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zaltanix.buydiscounts.util.UrlRouter;

public class WebViewHelper {
    private Activity hostActivity;
    private int pageProgress;
    /**
     * Title of the first page that reported a usable title; it is set once, while
     * awaitingFirstTitle is true.
     */
    private String firstTitle ="";
    /**
     * Most recent usable title. When it equals firstTitle, the back key closes the activity.
     */
    private String lastTitle ="";
    private String currentUrl ="";
    private boolean awaitingFirstTitle =true;
    public WebViewHelper(Activity activity) {
        this.hostActivity = activity;
    }

    /**
     * True when at least one installed activity resolves the intent. A NullPointerException during
     * the lookup counts as no handler.
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        boolean hasActivity;
        try {
            hasActivity = !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        } catch (NullPointerException e) {
            hasActivity = false;
        }

        return hasActivity;
    }

    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        } else {
            String scheme = Uri.parse(url).getScheme();
            return !"HTTP".equalsIgnoreCase(scheme) && !"HTTPS".equalsIgnoreCase(scheme) ? false : true;
        }
    }

    public static boolean isNotHttpUrl(String url) {
        return !isHttpUrl(url);
    }

    public void setupWebView(final TextView titleView,WebView webView, String webUrl, final Handler mHandler) {
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // LOAD_NO_CACHE sends every load to the network.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // With multiple windows enabled, requests for a new window reach onCreateWindow below.
            webSettings.setSupportMultipleWindows(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);

            webSettings.supportMultipleWindows(); // 多窗口
            webSettings.setAllowContentAccess(true); // 允许访问
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true); //自适应屏幕
            webSettings.setSavePassword(true);
            webSettings.setSaveFormData(true);// 保存表单数据
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片

            webView.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    Log.d("ANDROID_LAB", "TITLE=" + title);
                }
            });
            webView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down of back is handled. When there is no history, false is
                    // returned and the activity handles back itself.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        //表示按返回键时的操作
                        if(webView.canGoBack()){
                            // 如果已回到首页就关闭
                            if (firstTitle.equals(lastTitle)) {
                                hostActivity.finish();
                            } else {
                                webView.goBack();
                            }
                            return true;
                        }
                    }
                    return false;
                }

            });

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (view.getTitle() == null || view.getTitle().startsWith("http://") || view.getTitle().startsWith("https://")) {

                    } else {
                        // Example: the first page, titled Home, sets firstTitle. A later page
                        // titled Item sets lastTitle, so back calls goBack. Reaching any page in
                        // the history titled Home makes the two equal, and back then closes the
                        // activity.
                        if (awaitingFirstTitle && !TextUtils.isEmpty(view.getTitle())) { // 加载第一页
                            awaitingFirstTitle = false;
                            firstTitle = view.getTitle();
                        }
                        lastTitle = view.getTitle();
                        titleView.setText(view.getTitle());
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    Log.d("ANDROID_LAB", "TITLE=" + url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // 证书错误时由默认处理取消加载
                    super.onReceivedSslError(view, handler, error);
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    // Returning null lets the WebView fetch every request itself.
                    return null;
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Always returns true, so the WebView never loads a URL on its own. Internal
                    // http or https links are loaded here and kept in currentUrl, other internal
                    // links go to UrlRouter, and external non-web links start a VIEW activity when
                    // one can handle them. External http or https links are not loaded.
                    if (!TextUtils.isEmpty(url)) {


                        if (UrlRouter.getInstance().isInternalUrl(hostActivity, url)) { //处理本地协议
                            if (url.startsWith("http://") || url.startsWith("https://")) {
                                view.loadUrl(url);
                                currentUrl = url;
                            } else {
                                UrlRouter.getInstance().openInternalUrl(hostActivity, url);
                            }
                        } else {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            if (isNotHttpUrl(url)) {
                                if (canHandleIntent(hostActivity, intent)) {
                                    hostActivity.startActivity(intent);
                                }
                            }
                        }
                    }
                    return true;
                }

            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                    // The popup gets a throwaway WebView. Once its page finishes, that URL is
                    // loaded into the main webView instead.
                    WebView childView = new WebView(view.getContext());
                    childView.setWebViewClient(new WebViewClient() {

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            webView.loadUrl(url);
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }

                    });
                    // Handing the child over through the transport and sending resultMsg completes
                    // the window creation; returning true reports that a window was created.
                    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                    transport.setWebView(childView);
                    resultMsg.sendToTarget();
                    return true;
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // 设置加载进度 - 正在加载
                    mHandler.obtainMessage(1, newProgress, 0).sendToTarget();
                    // Progress goes to the handler as message 1, with the percentage in arg1; at
                    // 100, message 2 follows after 800 ms.
                    if (newProgress == 100) {
                        // 设置加载进度 - 加载完成
                        mHandler.sendEmptyMessageDelayed(2, 800);
                    }
                }
            });
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);

        }
        // A null webView skips both the configuration and the load.
        if (webView != null) {
            webView.loadUrl(webUrl);
        }
    }

}
