/*
 * Draws a line icon with strokePaint and morphs it between an expanded and a collapsed shape.
 * onMeasure derives radius from the smaller half-dimension and sets the stroke width, and
 * onSizeChanged then places fixed anchor points on a half-radius grid. setExpanded stores the
 * state and a progress value, recomputes that state's moving points and invalidates. onDraw joins
 * anchors to the moving points, and until the first expanded update it draws a static shape from
 * anchors alone.
 */
package com.zt.xuanyin.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class MagicButton extends View {

    private Paint fillPaint;
    private Paint strokePaint;
    /**
     * Set from setExpanded without clamping; updateExpandedPoints overwrites it with 1 - progress.
     */
    private float progress = 0;
    private boolean expanded = true;

    /**
     * Smaller of halfWidth and halfHeight in px; every point and the stroke width are derived from
     * it.
     */
    private int radius;
    private int halfWidth;
    private int halfHeight;
    private int measuredHeight;
    private int measuredWidth;

    private PointF centerPoint;
    private PointF cornerTopRight;
    private PointF cornerTopLeft;
    private PointF midTopRight;
    private PointF cornerBottomLeft;
    private PointF cornerBottomRight;
    private PointF midTopLeft;
    private PointF midBottomLeft;


    private PointF collapsedPointA;
    private PointF collapsedPointB;
    private PointF collapsedPointC;
    private PointF collapsedPointD;
    private PointF expandedPointA;
    private PointF expandedPointB;
    private PointF expandedPointC;
    private PointF expandedPointD;

    /**
     * The given colour becomes the stroke colour; the XML-style constructors below default the
     * stroke to white.
     */
    public MagicButton(Context context, int strokeColor) {
        super(context);
        initPaints(strokeColor);
    }

    public MagicButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(Color.parseColor("#ffffff"));
    }

    public MagicButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(Color.parseColor("#ffffff"));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MagicButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints(Color.parseColor("#ffffff"));
    }

    /**
     * Inverts progress first, so expanded motion runs opposite to collapsed motion. Example with
     * radius 100 and progress 0.25: p becomes 0.75, cornerSideLength is 70.71 and
     * minusCornerSideLength is 17.68, giving A = (137.5, 112.5), B and D = (143.75, 100) and C =
     * (112.5, 50). The int terms radius*5/4, radius*3/2 and radius/2 truncate for odd radii.
     */
    private void updateExpandedPoints() {
        progress = 1.0f - progress;
        double cornerSideLength = (Math.sqrt(2) / 2) * radius;
        double minusCornerSideLength = cornerSideLength - (progress * Math.sqrt(2) / 2 * radius);
        expandedPointA = new PointF((float) (radius + ((radius / 2) - (Math.sqrt(2) * minusCornerSideLength / 2))), (float) ((radius * 3 / 2) - ((radius / 2) - (minusCornerSideLength * Math.sqrt(2) / 2))));
        expandedPointB = new PointF(radius * 5 / 4 + (radius / 4) * progress, radius);
        expandedPointC = new PointF(radius * 3 / 2 - (radius / 2) * progress, radius / 2.0f);
        expandedPointD = new PointF(radius * 5 / 4 + (radius / 4) * progress, radius);
    }

    private void initPaints(int strokeColor) {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#0f999999"));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * A point whose x is 0 is treated as not placed, and the segment is skipped; both points must
     * be non-null.
     */
    private void drawSegment(Canvas canvas, PointF start, PointF end) {
        if (start.x == 0 || end.x == 0) {
        } else {
            canvas.drawLine(
                    start.x, start.y,
                    end.x, end.y,
                    strokePaint);
        }
    }

    /**
     * AT_MOST and EXACTLY both take the spec size, and UNSPECIFIED falls back to 500 px; the
     * result is a pixel size, not a measure spec.
     */
    private int resolveHeight(int heightMeasureSpec) {
        int resultMeasureSpec = heightMeasureSpec;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.AT_MOST) {
            resultMeasureSpec = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {
            resultMeasureSpec = specSize;
        } else {
            resultMeasureSpec = 500;
        }
        return resultMeasureSpec;
    }

    /**
     * Example with radius 100 and progress 0.5: cornerSideLength is 35.36, giving A = (125, 125),
     * B and D = (137.5, 100) and C = (125, 50); at progress 0, B and D sit at (150, 100).
     */
    private void updateCollapsedPoints() {
        double cornerSideLength = (progress * Math.sqrt(2) / 2 * radius);
        collapsedPointA = new PointF((float) ((radius * 3 / 2) - (Math.sqrt(2) * cornerSideLength / 2)), (float) (radius + (cornerSideLength * Math.sqrt(2) / 2)));
        collapsedPointB = new PointF(radius * 3 / 2 - (radius / 4) * progress, radius);
        collapsedPointC = new PointF(radius + (radius / 2) * progress, radius / 2.0f);
        collapsedPointD = new PointF(radius * 3 / 2 - (radius / 4) * progress, radius);
    }

    /**
     * Same rules as resolveHeight: the spec size for AT_MOST or EXACTLY, otherwise 500 px.
     */
    private int resolveWidth(int widthMeasureSpec) {
        int resultMeasureSpec = widthMeasureSpec;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        if (specMode == MeasureSpec.AT_MOST) {
            resultMeasureSpec = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {
            resultMeasureSpec = specSize;
        } else {
            resultMeasureSpec = 500;
        }
        return resultMeasureSpec;
    }

    /**
     * Only the point set for the new state is recomputed; the other set keeps its previous values
     * until that state is set again.
     */
    public void setExpanded(boolean isExpanded, float progress) {
        this.expanded = isExpanded;
        this.progress = progress;
        if (expanded) {
            updateExpandedPoints();
        } else {
            updateCollapsedPoints();
        }
        invalidate();
    }

    public void hideButton() {
        setVisibility(GONE);
    }

    public void showButton() {
        setVisibility(VISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PointF lineStart, lineEnd;

        // expanded is false only after setExpanded(false, ...), which fills the collapsed points
        // first, so the collapsed branch never meets null points.
        if (expanded) {
            if (expandedPointA == null) {
                drawSegment(canvas, cornerTopLeft, midTopRight);
                drawSegment(canvas, cornerTopLeft, midTopLeft);
                lineStart = cornerTopLeft;
                lineEnd = midBottomLeft;
            } else {
                drawSegment(canvas, cornerTopLeft, expandedPointA);
                drawSegment(canvas, midBottomLeft, expandedPointB);
                lineStart = expandedPointC;
                lineEnd = expandedPointD;
            }
        } else {
            drawSegment(canvas, cornerTopLeft, collapsedPointA);
            drawSegment(canvas, midBottomLeft, collapsedPointB);
            lineStart = collapsedPointC;
            lineEnd = collapsedPointD;
        }
        // Whichever branch ran, one more segment joins lineStart and lineEnd.
        drawSegment(canvas, lineStart, lineEnd);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredWidth = resolveWidth(widthMeasureSpec);
        measuredHeight = resolveHeight(heightMeasureSpec);

        halfWidth = (measuredWidth / 2);
        halfHeight = (measuredHeight / 2);


        radius = halfWidth <= halfHeight ? halfWidth : halfHeight;

        int strokeWidth = radius * 2 / 18;
        strokePaint.setStrokeWidth(strokeWidth);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (measuredWidth != 0) {
            centerPoint = new PointF(radius / 2, radius / 2);
            cornerTopRight = new PointF(radius / 2 * 3, radius / 2);
            cornerTopLeft = new PointF(radius / 2, radius / 2 * 2);
            midTopRight = new PointF(radius / 2 * 3, radius / 2 * 2);
            cornerBottomLeft = new PointF(radius / 2, radius / 2 * 3);
            cornerBottomRight = new PointF(radius / 2 * 3, radius / 2 * 3);
            midTopLeft = new PointF(radius / 2 * 2, radius / 2);
            midBottomLeft = new PointF(radius / 2 * 2, radius / 2 * 3);
        }
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }
}
