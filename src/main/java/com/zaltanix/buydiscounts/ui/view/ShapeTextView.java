package com.zaltanix.buydiscounts.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zaltanix.buydiscounts.util.ShapeBackgroundHelper;

/**
 * 文字控件，背景形状由 SuperShapeView 属性给出
 */
public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ShapeBackgroundHelper().applyAttributes(attrs, this);
    }
}
