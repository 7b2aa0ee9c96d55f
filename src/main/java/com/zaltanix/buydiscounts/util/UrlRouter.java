package com.zaltanix.buydiscounts.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 网页里的链接：http(s) 地址与本应用自己的链接（由本应用的界面打开）算作内部链接
 */
public class UrlRouter {
    private static final UrlRouter instance = new UrlRouter();

    public static UrlRouter getInstance() {
        return instance;
    }

    private static Intent appIntent(Activity activity, String url) {
        // setPackage limits resolution to this app's own activities.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(activity.getPackageName());
    }

    public boolean isInternalUrl(Activity activity, String url) {
        // Any http(s) URL counts as internal without a lookup, and the prefix check is
        // case-sensitive. Other URLs count only if this app resolves them. url must be non-null.
        return url.startsWith("http://") || url.startsWith("https://")
                || !activity.getPackageManager().queryIntentActivities(appIntent(activity, url), 0).isEmpty();
    }

    public void openInternalUrl(Activity activity, String url) {
        // Throws ActivityNotFoundException when none of this app's activities handles the URL.
        activity.startActivity(appIntent(activity, url));
    }
}
