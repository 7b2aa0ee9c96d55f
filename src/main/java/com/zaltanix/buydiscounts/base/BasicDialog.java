/*
 * A Dialog that adds nothing; it only passes the context to the platform class.
 */
package com.zaltanix.buydiscounts.base;

import android.app.Dialog;
import android.content.Context;

/**
 * 通用对话框，子控件的点击交给 DialogClickListener
 */
public class BasicDialog extends Dialog {

    public BasicDialog(Context context) {
        super(context);
    }
}
