package com.zaltanix.buydiscounts.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.zaltanix.buydiscounts.R;

public class ShapeBackgroundHelper {
    private static final String TAG = "SuperConfig";
    private static final int defaultSolidColor = 0;
    private static final int defaultStrokeColor = 0;
    private static final float defaultStrokeWidth = 0;
    private static final float defaultStrokeDashWidth = 0;
    private static final float defaultStrokeDashGap = 0;
    private static final float defaultPadding = 0;
    private static final float defaultTopLeftRadius = 0;
    private static final float defaultTopRightRadius = 0;
    private static final float defaultBottomLeftRadius = 0;
    private static final float defaultBottomRightRadius = 0;
    private Drawable drawable;
    private GradientDrawable gradientDrawable;

    private void applyShapeBackground(View view, float shapeRadius, int strokeColor, int solidColor, int strokeWidth, float strokeDashWidth, float strokeDashGap, float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(solidColor);
        gradientDrawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
        float[] cornersRadius = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        if (shapeRadius == 0) {
            gradientDrawable.setCornerRadii(cornersRadius);
        } else {
            gradientDrawable.setCornerRadius(shapeRadius);

        }
        view.setBackgroundDrawable(gradientDrawable);
    }

    public void applyAttributes(AttributeSet attributeset, View view) {
        Context context = view.getContext();
        TypedArray ta = context.obtainStyledAttributes(attributeset, R.styleable.SuperShapeView);
        // Indices into R.styleable.SuperShapeView
        float shapeRadius = ta.getDimension(2, defaultStrokeWidth);
        int strokeWidth = (int) ta.getDimension(11, defaultStrokeWidth);
        float strokeDashWidth = ta.getDimension(4, defaultStrokeDashWidth);
        float strokeDashGap = ta.getDimension(3, defaultStrokeDashGap);
        float topLeftRadius = ta.getDimension(12, defaultTopLeftRadius);
        float topRightRadius = ta.getDimension(13, defaultTopRightRadius);
        float bottomLeftRadius = ta.getDimension(0, defaultBottomLeftRadius);

        float bottomRightRadius = ta.getDimension(1, defaultBottomRightRadius);
        int pressedSolidColor = ta.getColor(6, defaultSolidColor);
        int pressedStrokeColor = ta.getColor(9, defaultStrokeColor);
        StateListDrawable stateListDrawable = null;
        if (pressedStrokeColor != 0 || pressedSolidColor != 0) {
            Drawable pressedDrawable = createShapeDrawable(shapeRadius, pressedStrokeColor, pressedSolidColor, strokeWidth, strokeDashWidth, strokeDashGap, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
            stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_window_focused}, pressedDrawable);
        }
        if (pressedStrokeColor != 0 || pressedSolidColor != 0) {
            Drawable pressedDrawable = createShapeDrawable(shapeRadius, pressedStrokeColor, pressedSolidColor, strokeWidth, strokeDashWidth, strokeDashGap, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
            stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_window_focused}, pressedDrawable);
        }
        int selectedStrokeColor = ta.getColor(10, defaultStrokeColor);
        int checkedSolidColor = ta.getColor(7, defaultSolidColor);
        if (selectedStrokeColor != 0 || checkedSolidColor != 0) {
            Drawable selectedDrawable = createShapeDrawable(shapeRadius, selectedStrokeColor, checkedSolidColor, strokeWidth, strokeDashWidth, strokeDashGap, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
            if (stateListDrawable == null) {
                stateListDrawable = new StateListDrawable();
            }
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        }
        int colorsolid = ta.getColor(5, defaultSolidColor);
        int colorstroke = ta.getColor(8, defaultStrokeColor);
        Drawable solidDrawable = createShapeDrawable(shapeRadius, colorstroke, colorsolid, strokeWidth, strokeDashWidth, strokeDashGap, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
        if (stateListDrawable != null) {
            stateListDrawable.addState(new int[]{}, solidDrawable);
            view.setBackgroundDrawable(stateListDrawable);
        } else {
            view.setBackgroundDrawable(solidDrawable);
        }

        ta.recycle();
    }

    private Drawable createShapeDrawable(float shapeRadius, int strokeColor, int solidColor, int strokeWidth, float strokeDashWidth, float strokeDashGap, float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(solidColor);
        gradientDrawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
        float[] cornersRadius = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        if (shapeRadius == 0) {
            gradientDrawable.setCornerRadii(cornersRadius);
        } else {
            gradientDrawable.setCornerRadius(shapeRadius);
        }
        return gradientDrawable;
    }
}
