package com.zaltanix.buydiscounts.util;

import android.content.Context;
import android.content.Intent;

/**
 * 分享：用系统分享面板发出一段文字
 */
public class ShareUtils {

    /**
     * textRes is a string resource id. Pass an Activity context, since the intent has no
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void share(Context context, int textRes) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getString(textRes));
        context.startActivity(Intent.createChooser(send, "分享到"));
    }
}
