/*
 * Shows one HTML ad inside a caller-supplied ViewGroup. The constructor calls loadAd right away,
 * which reports onOpen, builds a transparent RelativeLayout holding a WebView scaled to the screen
 * width and a close button, attaches it to the parent, loads the HTML, and then reports onLoaded
 * and an exposure through Tracker. Taps on links in the page, and pages the ad opens as new
 * windows, go through handleUrl. handleUrl reports a click and then opens a deep link, starts an
 * app download, fires an external VIEW intent or opens AdLinkActivity. The listener must be
 * non-null from construction on, because its callbacks are called on it directly.
 */
package com.zt.xuanyin.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zt.xuanyin.callback.AdStateCallback;
import com.zt.xuanyin.controller.Tracker;
import com.zt.xuanyin.down.AppDownloader;
import com.zt.xuanyin.entity.model.Complete;
import com.zt.xuanyin.entity.model.NativeObject;
import com.zt.xuanyin.utils.AppInfoUtils;
import com.zt.xuanyin.utils.DeepLinkHelper;

public class BannerAdView {

    private ImageView closeButton;
    /**
     * url starts as an empty string and is what getUrl returns; displayInfo is filled once in the
     * constructor from AppInfoUtils.getDisplayInfo.
     */
    private String cacheDir, title, url, displayInfo;
    private int height, width;
    private int topMargin = 0, bottomMargin = 0;
    /**
     * Close button edge in dp; addCloseButton multiplies it by the screen density, so a density of
     * 3.0 gives a 60 px square.
     */
    private static final int closeSizeDp = 20;
    private Activity activity = null;
    private AdStateCallback listener;
    private WebView webView;
    private NativeObject ad;
    private Tracker tracker;

    /**
     * Fields are assigned before loadAd because loadAd and addAdView read listener, activity and
     * ad. The view is built and attached to parent inside this constructor, so it must run on the
     * thread that owns parent's views.
     */
    public BannerAdView(Activity activity, NativeObject ad, final ViewGroup parent, AdStateCallback stateCallback) {
        this.url = "";
        this.displayInfo = AppInfoUtils.getDisplayInfo(activity);
        this.activity = activity;
        this.listener = stateCallback;
        this.ad = ad;
        loadAd(ad, parent);
    }

    /**
     * Creates the square close icon, pins it to the top-right corner of the given RelativeLayout
     * with 3 px margins, and keeps it in closeButton so setCloseVisible can reach it later.
     */
    private ImageView addCloseButton(ViewGroup parent) {
        closeButton = new ImageView(activity);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        int closeSize = (int) (BannerAdView.closeSizeDp * AppInfoUtils.getDensity(activity));

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(closeSize, closeSize);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.rightMargin = 3;
        lp.topMargin = 3;

        parent.addView(closeButton, lp);
        return closeButton;
    }

    /**
     * Scales the ad to the full screen width while keeping its aspect ratio. For example, a
     * 640x100 ad on a 1080 px wide screen gets scale 1.6875, giving 1080x168.75, which rounds to
     * 1080x169 after adding 0.5 before the int cast. originWidth must be positive, otherwise scale
     * becomes infinite.
     */
    private void addAdView(int originWidth, int originHeight, String html, final ViewGroup parent) {
        final RelativeLayout container = new RelativeLayout(activity);
        container.setBackgroundColor(Color.parseColor("#00000000"));
        container.setGravity(Gravity.CENTER);
        webView = createWebView(activity);
        float screenWidth = AppInfoUtils.screenWidth(activity);
        float scale = screenWidth / originWidth;
        float width = originWidth * scale;
        float height = originHeight * scale;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (width + 0.5f), (int) (height + 0.5f));
        container.setLayoutParams(layoutParams);
        // The same LayoutParams object sizes both the container and the WebView, so the page fills
        // the scaled box exactly.
        container.addView(webView, layoutParams);
        //添加关闭按钮，并把它设置到图片右上角
        addCloseButton(container).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                parent.removeView(container);
                listener.onClose();
            }
        });

        // The container is attached before loadData, so the WebView already has a place in the
        // hierarchy when content starts loading.
        parent.addView(container);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // A null encoding tells WebView that the data is not base64; the charset in the MIME type
        // controls how the text is decoded.
        webView.loadData(html, "text/html;charset=utf-8", null);
        // onLoaded fires as soon as the load is queued, not when the page finishes, since
        // onPageFinished below only calls super.
        listener.onLoaded();
        tracker.trackExposure(activity, ad);
    }

    /**
     * The tracker is created before addAdView because addAdView ends with tracker.trackExposure.
     */
    private void loadAd(NativeObject ad, ViewGroup parent) {
        tracker = new Tracker();
        listener.onOpen();
        addAdView(ad.width, ad.height, ad.html, parent);

    }

    /**
     * Handles a click in a fixed order of precedence. A non-empty deep link the device can handle
     * wins and returns. Otherwise click_action 2 downloads the clicked url. Otherwise a
     * non-http(s) url such as a market: link goes to ACTION_VIEW, and an http or https url opens
     * AdLinkActivity with the REDIRECT_URI extra. ad.extend_tracking must be non-null whenever the
     * deep-link or download branch runs, and url must be non-null.
     */
    private void handleUrl(String url) {
        listener.onClick();
        tracker.trackClick(activity, ad);
        if (!TextUtils.isEmpty(ad.deeplink) && DeepLinkHelper.getInstance().canHandle(activity, ad.deeplink)) {
            DeepLinkHelper.getInstance().openDeepLink(activity, ad.deeplink, ad.extend_tracking.deeplink_evoke);
            return;
        }
        if (ad.click_action == 2) {
            Toast.makeText(activity, "开始下载", Toast.LENGTH_SHORT).show();
            // Complete carries the four download and install tracking lists so AppDownloader can
            // report each stage.
            Complete complete = new Complete();
            complete.downloadcomplete = ad.extend_tracking.download_complete;
            complete.downloadstart = ad.extend_tracking.download_start;
            complete.installcomplete = ad.extend_tracking.installation_complete;
            complete.installstart = ad.extend_tracking.installation_start;
            new AppDownloader(activity).startDownload(activity, url, complete);
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(i);
        } else {
            Intent i = new Intent(activity, AdLinkActivity.class);
            i.putExtra("REDIRECT_URI", url);
            activity.startActivityForResult(i, 0);

        }
    }

    private WebView createWebView(Context context) {
        WebView newWebView = new WebView(context) {
            @Override
            public void draw(Canvas canvas) {
                // Skips drawing while the view has zero width or height.
                if (getWidth() > 0 && getHeight() > 0) {
                    super.draw(canvas);
                }
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return super.onTouchEvent(event);
            }
        };
        WebSettings settings = newWebView.getSettings();
        // JavaScript is on, caching is off, the background is transparent, and multiple windows
        // are allowed, so window.open or target=_blank links arrive at onCreateWindow below.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        newWebView.setBackgroundColor(0x00000000);
        settings.setSupportMultipleWindows(true);
        newWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Forwards the numeric error code to the listener as a string; any exception thrown by
            // the callback is caught so it does not escape into WebView.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                try {
                    if (listener != null) {
                        listener.onError(errorCode + "");
                    }
                } catch (Exception e) {
                }
            }

            // Every navigation the page attempts is intercepted and returns true, so the ad page
            // itself never navigates. apk: urls are consumed without further action, and every
            // other url becomes a click through handleUrl.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.startsWith("apk:"))return true;
                handleUrl(url);
                return true;
            }
        });
        // A new window gets a fresh WebView that is never added to any layout. It is handed back
        // through WebViewTransport, and each page that finishes loading in it passes its URL to
        // handleUrl.
        newWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message resultMsg) {

                WebView newWebview = new WebView(webView.getContext());
                newWebview.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        Log.e("TAG", "onPageStarted: 111" + url);
                        handleUrl(url);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        Log.e("TAG", "onPageStarted: 111" + url);
                    }
                });
                // By the WebChromeClient contract resultMsg.obj is a WebViewTransport;
                // sendToTarget completes window creation, and returning true signals that a window
                // was supplied.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebview);
                resultMsg.sendToTarget();
                return true;
            }
        });
        newWebView.setVerticalScrollBarEnabled(false);
        newWebView.setHorizontalScrollBarEnabled(false);
        return newWebView;
    }

    /**
     * Returns the stored url field; the context argument is not read.
     */
    public String getUrl(Context context) {
        return this.url;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    /**
     * closeButton is assigned during construction, so this works on any constructed instance; GONE
     * also frees the button's layout space.
     */
    public void setCloseVisible(boolean visible) {
        closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
}
