/*
 * Builds view backgrounds from SuperShapeView XML attributes: applyAttributes reads corner radii,
 * stroke width and dashes, and solid and stroke colors for the normal, pressed and selected
 * states, and createShapeDrawable turns each color pair into a GradientDrawable. When a pressed or
 * selected color is given, the shapes go into a StateListDrawable with the normal shape added last
 * as the fallback; otherwise the normal shape is set alone. A color value of 0 counts as not
 * given, so a pressed or selected color of 0 adds no state.
 */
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
        // Reads the attributes for SuperShapeView; ta must be recycled once every value has been
        // read, as done at the end.
        TypedArray ta = context.obtainStyledAttributes(attributeset, R.styleable.SuperShapeView);
        // getDimension returns pixels with the unit already applied; every default here is 0.
        float shapeRadius = ta.getDimension(R.styleable.SuperShapeView_super_cornersRadius, defaultStrokeWidth);
        // setStroke takes an int width, so a fractional dimension is truncated: 2.75px becomes 2.
        int strokeWidth = (int) ta.getDimension(R.styleable.SuperShapeView_super_strokeWidth, defaultStrokeWidth);
        float strokeDashWidth = ta.getDimension(R.styleable.SuperShapeView_super_dashWidth, defaultStrokeDashWidth);
        float strokeDashGap = ta.getDimension(R.styleable.SuperShapeView_super_dashGap, defaultStrokeDashGap);
        float topLeftRadius = ta.getDimension(R.styleable.SuperShapeView_super_topLeftRadius, defaultTopLeftRadius);
        float topRightRadius = ta.getDimension(R.styleable.SuperShapeView_super_topRightRadius, defaultTopRightRadius);
        float bottomLeftRadius = ta.getDimension(R.styleable.SuperShapeView_super_bottomLeftRadius, defaultBottomLeftRadius);

        float bottomRightRadius = ta.getDimension(R.styleable.SuperShapeView_super_bottomRightRadius, defaultBottomRightRadius);
        int pressedSolidColor = ta.getColor(R.styleable.SuperShapeView_super_solidPressedColor, defaultSolidColor);
        int pressedStrokeColor = ta.getColor(R.styleable.SuperShapeView_super_strokePressedColor, defaultStrokeColor);
        StateListDrawable stateListDrawable = null;
        // The pressed shape reuses the normal stroke width, dashes and radii and only swaps the
        // two colors.
        if (pressedStrokeColor != 0 || pressedSolidColor != 0) {
            Drawable pressedDrawable = createShapeDrawable(shapeRadius, pressedStrokeColor, pressedSolidColor, strokeWidth, strokeDashWidth, strokeDashGap, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
            stateListDrawable = new StateListDrawable();
            // This state matches only when the view is pressed and its window has focus.
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_window_focused}, pressedDrawable);
        }
        if (pressedStrokeColor != 0 || pressedSolidColor != 0) {
            Drawable pressedDrawable = createShapeDrawable(shapeRadius, pressedStrokeColor, pressedSolidColor, strokeWidth, strokeDashWidth, strokeDashGap, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
            stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_window_focused}, pressedDrawable);
        }
        int selectedStrokeColor = ta.getColor(R.styleable.SuperShapeView_super_strokeSelectedColor, defaultStrokeColor);
        int checkedSolidColor = ta.getColor(R.styleable.SuperShapeView_super_solidSelectedColor, defaultSolidColor);
        // Adds to the state list made for the pressed state, or makes one if no pressed color was
        // given.
        if (selectedStrokeColor != 0 || checkedSolidColor != 0) {
            Drawable selectedDrawable = createShapeDrawable(shapeRadius, selectedStrokeColor, checkedSolidColor, strokeWidth, strokeDashWidth, strokeDashGap, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
            if (stateListDrawable == null) {
                stateListDrawable = new StateListDrawable();
            }
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        }
        int colorsolid = ta.getColor(R.styleable.SuperShapeView_super_solidColor, defaultSolidColor);
        int colorstroke = ta.getColor(R.styleable.SuperShapeView_super_strokeColor, defaultStrokeColor);
        // The normal shape is always built, whether it ends up alone or as the last entry of the
        // state list.
        Drawable solidDrawable = createShapeDrawable(shapeRadius, colorstroke, colorsolid, strokeWidth, strokeDashWidth, strokeDashGap, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
        if (stateListDrawable != null) {
            // An empty state set matches any state, and StateListDrawable uses the first entry
            // that matches, so this entry must come last or it would hide the pressed and selected
            // shapes.
            stateListDrawable.addState(new int[]{}, solidDrawable);
            view.setBackgroundDrawable(stateListDrawable);
        } else {
            view.setBackgroundDrawable(solidDrawable);
        }

        // Recycled only after the last attribute read; the TypedArray must not be used past this
        // point.
        ta.recycle();
    }

    private Drawable createShapeDrawable(float shapeRadius, int strokeColor, int solidColor, int strokeWidth, float strokeDashWidth, float strokeDashGap, float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        // A new drawable per call, so each state gets its own instance and changing one does not
        // change the others.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(solidColor);
        gradientDrawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
        // Radii go in x and y pairs in the order top-left, top-right, bottom-right, bottom-left,
        // as setCornerRadii expects; topLeft 8 with the rest 0 gives {8,8,0,0,0,0,0,0}.
        float[] cornersRadius = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        // A nonzero cornersRadius sets all four corners at once and the per-corner values are
        // ignored; only 0 falls back to them.
        if (shapeRadius == 0) {
            gradientDrawable.setCornerRadii(cornersRadius);
        } else {
            gradientDrawable.setCornerRadius(shapeRadius);
        }
        return gradientDrawable;
    }
}
