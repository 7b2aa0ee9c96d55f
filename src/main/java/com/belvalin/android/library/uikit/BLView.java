/*
 * A plain View subclass whose four constructors only forward their arguments to the matching View
 * constructors, adding no drawing or state of its own.
 */
package com.belvalin.android.library.uikit;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BLView extends View {

    public BLView(Context context) {
        super(context);
    }

    public BLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * TargetApi marks this constructor for API 21 and up, where the four-argument View constructor
     * exists.
     */
    @TargetApi(21)
    public BLView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
