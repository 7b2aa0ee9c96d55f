/*
 * Builds a LinearLayout held to a fixed width-to-height ratio, with a RatioHelper doing all the
 * work. Constructors feed the XML attributes to the helper, and the public setters forward to it.
 * In onMeasure the helper turns the incoming specs into exact ones when only one side is exact,
 * and LinearLayout then lays out its children within that size.
 */
package com.belvalin.android.library.uikit.ratio;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FixedRatioLinearLayout extends LinearLayout implements RatioView {

    /**
     * Created by the field initializer after the superclass constructor returns, so each
     * constructor can call init on it.
     */
    private final RatioHelper ratioHelper = new RatioHelper(this);

    public FixedRatioLinearLayout(Context context) {
        super(context);
        ratioHelper.init(context, null);
    }

    public FixedRatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratioHelper.init(context, attrs);
    }

    @TargetApi(11)
    public FixedRatioLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Parses the ratio attribute if present; a string that is not of the form width:height
        // throws IllegalArgumentException out of this constructor.
        ratioHelper.init(context, attrs);
    }

    @TargetApi(21)
    public FixedRatioLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ratioHelper.init(context, attrs);
    }

    @Override
    public void setAspectRatio(float ratioWidth, float ratioHeight) {
        ratioHelper.setAspectRatio(ratioWidth, ratioHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are computed and stored first and then read back through the getters; skipping
        // this call would pass stale or zero specs to the superclass.
        ratioHelper.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(
                ratioHelper.getWidthMeasureSpec(),
                ratioHelper.getHeightMeasureSpec());
    }

    @Override
    public void setRatio(String ratio) throws IllegalArgumentException {
        ratioHelper.setRatio(ratio);
    }
}
