/*
 * Holds one view's aspect ratio and turns it into measure specs for the Fixed ratio views. A ratio
 * arrives from the XML ratio attribute during init, from setRatio strings, or from setAspectRatio
 * numbers. A change to a usable ratio triggers requestLayout on the owning view. During measuring,
 * the owner calls measure and then reads the stored specs back through the two getters, so measure
 * must come first on each pass.
 */
package com.belvalin.android.library.uikit.ratio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.belvalin.android.library.uikit.R;

class RatioHelper implements RatioView {

    /**
     * The owning view; it is only used to request a new layout when the ratio changes.
     */
    private final View view;

    /**
     * Specs from the most recent measure call; both are 0 until measure first runs.
     */
    private int widthMeasureSpec;
    private int heightMeasureSpec;
    /**
     * A value of 0 means no ratio; the ratio only applies when both values are above 0.
     */
    private float ratioWidth;
    private float ratioHeight;

    RatioHelper(View view) {
        this.view = view;
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // The single-argument constructors pass null, which leaves the ratio at 0:0.
        if (attrs == null) {
            return;
        }

        // Attributes are recycled after reading, also when a bad ratio string throws from setRatio.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FixedRatioLayout, 0, 0);
        try {
            if (attributes.hasValue(R.styleable.FixedRatioLayout_ratio)) {
                // setRatio may throw IllegalArgumentException here; the finally block still
                // recycles the TypedArray before the exception reaches the view constructor.
                setRatio(attributes.getString(R.styleable.FixedRatioLayout_ratio));
            }
        } finally {
            attributes.recycle();
        }
    }

    private static boolean isValidRatio(float ratioWidth, float ratioHeight) {
        return ratioWidth > 0 && ratioHeight > 0;
    }

    int getWidthMeasureSpec() {
        return widthMeasureSpec;
    }

    @Override
    public void setAspectRatio(float ratioWidth, float ratioHeight) {
        // Negative inputs are clamped to 0, so a value such as -2 acts like no ratio at all.
        ratioWidth = Math.max(ratioWidth, 0f);
        ratioHeight = Math.max(ratioHeight, 0f);
        if (this.ratioWidth != ratioWidth || this.ratioHeight != ratioHeight) {
            // Moving from one unusable ratio to another is ignored and nothing is stored. For
            // example, from 0:0 to 0:3 changes nothing, while from 16:9 to 0:0 stores the new
            // value and relayouts.
            if (isValidRatio(ratioWidth, ratioHeight) || isValidRatio(this.ratioWidth, this.ratioHeight)) {
                this.ratioWidth = ratioWidth;
                this.ratioHeight = ratioHeight;
                this.view.requestLayout();
            }
        }
    }

    void measure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        final float ratioWidth = this.ratioWidth;
        final float ratioHeight = this.ratioHeight;
        if (isValidRatio(ratioWidth, ratioHeight)) {
            boolean widthFixed;
            boolean heightFixed;

            // 获取父容器的测定大小及模式
            int widthGiven = View.MeasureSpec.getSize(widthMeasureSpec);
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            widthFixed = (widthMode == View.MeasureSpec.EXACTLY);

            int heightGiven = View.MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            heightFixed = (heightMode == View.MeasureSpec.EXACTLY);

            // 只修改当前尺寸（宽或高）为不明确的情况
            if (widthFixed && !heightFixed) {
                height = (int) (widthGiven * ratioHeight / ratioWidth);
                if (heightMode == View.MeasureSpec.AT_MOST) {
                    heightGiven = View.MeasureSpec.getSize(heightMeasureSpec);
                    height = Math.min(height, heightGiven);
                }
                width = widthGiven;
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            } else if (heightFixed && !widthFixed) {
                width = (int) (heightGiven * ratioWidth / ratioHeight);
                if (widthMode == View.MeasureSpec.AT_MOST) {
                    widthGiven = View.MeasureSpec.getSize(widthMeasureSpec);
                    width = Math.min(width, widthGiven);
                }
                height = heightGiven;
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            }
        }
        // When both sides or neither side is EXACTLY, the parent's specs are stored unchanged.
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
    }

    void init(Context context, AttributeSet attrs) {
        loadAttributes(context, attrs);
    }

    int getHeightMeasureSpec() {
        return heightMeasureSpec;
    }

    @Override
    public void setRatio(String ratio) throws IllegalArgumentException {
        // A null or blank string clears the ratio through 0:0, which only requests a layout if a
        // usable ratio was set before.
        if (ratio == null || ratio.trim().length() == 0) {
            setAspectRatio(0, 0);
            return;
        }

        String trim = ratio.trim();
        // split drops trailing empty strings, so "3:" gives one part, and "3:5:1" gives three;
        // both throw. " 3 : 5 " passes, because each part is trimmed before parsing.
        String[] parts = trim.split(":");
        if (parts.length != 2) {
            throw new IllegalArgumentException("Illegal ratio string: " + trim);
        }
        try {
            // Parseable but non-positive values such as "0:5" do not throw; they are clamped and
            // treated as no ratio.
            setAspectRatio(Float.parseFloat(parts[0].trim()), Float.parseFloat(parts[1].trim()));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Illegal ratio string: " + trim, e);
        }
    }
}
