package com.zaltanix.buydiscounts.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.zaltanix.buydiscounts.ui.common.ClickListener;

/**
 * 栏目选择弹窗：填充布局后交给回调设置内容，显示时同时显示遮罩视图，关闭时隐藏它
 */
public class ColumnPopupWindow extends PopupWindow {
    private final View shade;

    public ColumnPopupWindow(Context context, View shade, int layoutId, int width, int height, ClickListener contentSetup, int animationStyle) {
        super(LayoutInflater.from(context).inflate(layoutId, null), width, height, true);
        this.shade = shade;
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        if (animationStyle != 0) {
            setAnimationStyle(animationStyle);
        }
        contentSetup.onViewClick(getContentView());
    }

    public void show(View anchor) {
        shade.setVisibility(View.VISIBLE);
        showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        shade.setVisibility(View.GONE);
        super.dismiss();
    }
}
