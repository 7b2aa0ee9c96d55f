/*
 * Shows an interstitial ad as a Dialog. The caller chains the InsertDialogController setters
 * (size, listener, HTML) and then calls showAd. showAd sets the cancel flags, runs buildContent to
 * put the ad WebView and a close button on a dimmed RelativeLayout, shows the dialog, and records
 * an exposure through Tracker. Link taps and pages opened as new windows go through openUrl, which
 * reports a click and then opens a deep link, starts a download, fires a VIEW intent or opens
 * AdLinkActivity. dismiss reports onClose on every dismissal, so a listener must be set before
 * showAd.
 */
package com.zt.xuanyin.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zt.xuanyin.callback.AdStateCallback;
import com.zt.xuanyin.callback.InsertDialogController;
import com.zt.xuanyin.controller.Tracker;
import com.zt.xuanyin.down.AppDownloader;
import com.zt.xuanyin.entity.model.Complete;
import com.zt.xuanyin.entity.model.NativeObject;
import com.zt.xuanyin.utils.AppInfoUtils;
import com.zt.xuanyin.utils.Base64Bitmaps;
import com.zt.xuanyin.utils.DeepLinkHelper;
import com.zt.xuanyin.utils.FileDownloader;

public class InsertDialog extends Dialog implements InsertDialogController {


    private int width;
    private int height;
    private WebView webView;
    private ImageView imageView, closeButton;
    private Activity activity;
    private String downloadDir;
    private AdStateCallback listener;
    private long lastShownAt = 0;
    private long dismissDelayMs = 1 * 1000;
    private String htmlContent = "";
    private String imagePath = "";
    private String downloadUrls = "";
    private String trackUrls = "";
    private String clickUrl = "";
    private float density;
    private Tracker tracker;
    private NativeObject ad;
    private boolean trackPending = true;
    private boolean clickPending = true;


    public enum PopAdType {FitSize, FullScreen, Dialog,}

    /**
     * adType decides closing behaviour: FullScreen delays dismissal by one second and swallows the
     * back key, while the default FitSize dismisses at once and leaves the back key to Dialog.
     */
    private PopAdType adType = PopAdType.FitSize;
    boolean loaded = false;

    /**
     * The Dialog is bound to the host activity with its default theme; the tracker is created here
     * so showAd can record the exposure.
     */
    public InsertDialog(Activity activity, NativeObject ad) {
        super(activity);
        this.activity = activity;
        this.ad = ad;
        trackPending = true;
        clickPending = true;
        tracker = new Tracker();
    }

    /**
     * Closes the ad: dismisses immediately unless adType is FullScreen, in which case dismissal
     * runs 1000 ms later.
     */
    private void closeAd() {
        if (adType.equals(PopAdType.FullScreen)) {
            // A Handler built with no Looper uses the calling thread's; this runs from the close
            // button's click listener, so the delayed dismiss runs on the main thread.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    dismiss();
                }
            }, 1000);
        } else {
            dismiss();
        }
    }

    private void openUrl(String url) {
        listener.onClick();
        tracker.trackClick(activity, ad);
        if(!TextUtils.isEmpty(ad.deeplink) && DeepLinkHelper.getInstance().canHandle(activity,ad.deeplink)) {
            DeepLinkHelper.getInstance().openDeepLink(activity, ad.deeplink, ad.extend_tracking.deeplink_evoke);
            return;
        }
        if(ad.click_action == 2){
            Toast.makeText(activity, "开始下载", Toast.LENGTH_SHORT).show();
            Complete complete = new Complete();
            complete.downloadcomplete = ad.extend_tracking.download_complete;
            complete.downloadstart = ad.extend_tracking.download_start;
            complete.installcomplete = ad.extend_tracking.installation_complete;
            complete.installstart = ad.extend_tracking.installation_start;
            new AppDownloader(activity).startDownload(activity,url,complete);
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

    @Override
    public InsertDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    @Override
    public InsertDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    @Override
    public InsertDialog setName(String name) {
        return this;
    }

    @Override
    public InsertDialog setListener(AdStateCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public InsertDialog setHtml(String htmlContent) {
        this.htmlContent = htmlContent;
        return this;
    }


    @SuppressLint("ResourceType")
    @Override
    public void buildContent() {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setBackgroundColor(Color.parseColor("#00000000"));
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(width + 100, height + 100);
        relativeLayout.setLayoutParams(rootParams);
        relativeLayout.setGravity(Gravity.CENTER);
        // These ids let the close button's ALIGN_RIGHT rule refer to the WebView (id 100000
        // below); the root id is only set, not referenced here.
        relativeLayout.setId(100000000);
        closeButton = new ImageView(activity);
        webView = new WebView(activity);
        // Replaces the transparent colour set above with black at alpha 180 of 255, so the area
        // around the ad is dimmed but not opaque.
        relativeLayout.setBackgroundColor(Color.BLACK);
        relativeLayout.getBackground().setAlpha(180);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams((int) AppInfoUtils.applyDimension(activity, TypedValue.COMPLEX_UNIT_DIP, width), (int) AppInfoUtils.applyDimension(activity, TypedValue.COMPLEX_UNIT_DIP, height));
        // Both calls set the host activity's theme, not the dialog's; the second call overrides
        // the first.
        activity.setTheme(android.R.style.Theme_Dialog);
        activity.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        // The 30 dp top and bottom margins match the 30 dp close button, which has no vertical
        // rule and so sits at the top of the layout.
        contentParams.topMargin = (int) AppInfoUtils.applyDimension(activity, TypedValue.COMPLEX_UNIT_DIP, 30);
        contentParams.bottomMargin = (int) AppInfoUtils.applyDimension(activity, TypedValue.COMPLEX_UNIT_DIP, 30);
        if (webView != null) {
            webView.setId(100000);
            webView.setLayoutParams(contentParams);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setSupportMultipleWindows(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }


                // Every navigation first broadcasts a "popadclicked" intent, even for apk: urls,
                // which are then consumed without further action. Other urls go to openUrl, and
                // returning true keeps the ad page from navigating.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Intent it = new Intent();
                    it.setAction("popadclicked");
                    activity.sendBroadcast(it);
                    if(url.startsWith("apk:"))return true;
                    Log.e("TAG", "onPageStarted: 333");
                    openUrl(url);
                    return true;
                }
            });
            // A download started by the page is handed to any app that can browse the url, not to
            // AppDownloader.
            webView.setDownloadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                }
            });
            // A new window gets a bare WebView that is never added to the layout; each page that
            // finishes loading in it is passed to openUrl as a click.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message resultMsg) {

                    WebView newWebview = new WebView(webView.getContext());
                    newWebview.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            Log.e("TAG", "onPageStarted: 111" + url);
                            openUrl(url);
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);

                        }
                    });
                    // resultMsg.obj is a WebViewTransport by the WebChromeClient contract; sending
                    // the message completes the window creation.
                    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                    transport.setWebView(newWebview);
                    resultMsg.sendToTarget();
                    return true;
                }
            });
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
        }
        if (imageView != null) {
            imageView.setId(100000);
            imageView.setLayoutParams(contentParams);
            imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (clickPending) {
                        clickPending = false;
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                for (String str : downloadUrls.split("～")) {
                                    FileDownloader.download(activity, str, downloadDir);
                                }
                            }
                        }).start();
                    }
                    Log.e("TAG", "onPageStarted: 222");
                    openUrl(clickUrl);
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (trackPending) {
                        trackPending = false;
                        for (String str : trackUrls.split("～")) {
                            if (str.trim().length() > 0) {
                                FileDownloader.download(activity, str, downloadDir);
                            }
                        }
                    }
                }
            }).start();
        }
        int screenWidth = AppInfoUtils.screenWidth(activity);
        int screenHeight = AppInfoUtils.screenHeight(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) AppInfoUtils.applyDimension(activity, TypedValue.COMPLEX_UNIT_DIP, 30), (int) AppInfoUtils.applyDimension(activity, TypedValue.COMPLEX_UNIT_DIP, 30));

        // When the ad is wider or taller than the screen, or within 20 of it in either dimension,
        // the close button gets 3 dp right and top margins. For example, a screen width of 1080
        // and a width of 1070 leave only 10, so the margins apply; a width of 300 leaves them at
        // 0.
        if (width > screenWidth || screenWidth - width < 20 || height > screenHeight || (screenHeight - height) < 20) {
            lp.rightMargin = (int) AppInfoUtils.applyDimension(activity, TypedValue.COMPLEX_UNIT_DIP, 3);
            lp.topMargin = (int) AppInfoUtils.applyDimension(activity, TypedValue.COMPLEX_UNIT_DIP, 3);
        }

        lp.addRule(RelativeLayout.ALIGN_RIGHT, (webView != null) ? webView.getId() : imageView.getId());
        // Clamping happens after contentParams and the margin check were computed, so it affects
        // only the width != -1 tests below. For example, a width of 2000 on a 1080 screen becomes
        // 1080.
        width = (width > screenWidth) ? screenWidth : width;
        height = (height > screenHeight) ? screenHeight : height;
        // A width of -1 leaves the close button unconfigured, and the matching check before
        // setContentView keeps it out of the layout.
        if (width != -1) {
            closeButton.setLayoutParams(lp);
            closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
            // The icon bitmap is decoded from base64 data embedded in Base64Bitmaps, so no
            // resource file is needed.
            closeButton.setImageBitmap(Base64Bitmaps.decodeBase64Bitmap(Base64Bitmaps.closeButtonPng));
            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    closeAd();
                }
            });
        }
        if (webView != null) {
            webView.loadData(htmlContent, "text/html;charset=utf-8", null);
            relativeLayout.addView(webView);
            // onLoaded fires once loading is queued, not when the page finishes rendering.
            listener.onLoaded();
        }
        if (imageView != null) {
            relativeLayout.addView(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        if (width != -1) relativeLayout.addView(closeButton);
        setContentView(relativeLayout);
    }


    @Override
    public void showDialog() {
    }

    /**
     * The cancel flags are applied before show, and the content is built before show so the window
     * has a view; the exposure is recorded only after show returns.
     */
    public void showAd(boolean isCancelable, boolean canCloseOutside) {
        this.setCancelable(isCancelable);
        this.setCanceledOnTouchOutside(canCloseOutside);
        buildContent();
        show();
        tracker.trackExposure(activity, ad);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        // onClose is reported before the window goes away. Dialog.cancel also ends in dismiss, so
        // back-key and outside-touch cancels report onClose too; the listener must be non-null.
        listener.onClose();
        super.dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In FullScreen mode the back key is consumed and does nothing; every other key, and back
        // in other modes, falls through to Dialog's default handling.
        boolean keyHandled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && adType == PopAdType.FullScreen) {
            keyHandled = true;
        } else {
            keyHandled = super.onKeyDown(keyCode, event);
        }
        return keyHandled;
    }


}
