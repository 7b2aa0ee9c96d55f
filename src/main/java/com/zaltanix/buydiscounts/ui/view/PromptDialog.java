package com.zaltanix.buydiscounts.ui.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 提示框：显示一段提示和“知道了”按钮
 */
public class PromptDialog {

    public static AlertDialog show(String message, Context context) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton("知道了", null).show();
    }
}
