/*
 * Spaces RecyclerView grid items with a fixed-size gap on each item's right and bottom, and paints
 * that gap with either a Drawable or a solid color Paint, depending on the constructor used.
 * getItemOffsets reserves the space: it gets the column count from getSpanCount, then uses
 * isLastRow and isLastColumn to pick the offsets for an adapter position. onDraw then paints one
 * strip under and one strip to the right of every attached child, each dividerSize thick. The two
 * painters are independent, so whichever of divider and dividerPaint is non-null gets drawn.
 */
package com.zaltanix.buydiscounts.Controller;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {


    /**
     * Theme attribute read by the one-argument constructor; index 0 of the resulting TypedArray
     * refers to this single entry.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * Set by the first two constructors. It stays null with the color constructor, which makes
     * both draw passes skip it.
     */
    private Drawable divider;

    /**
     * Set only by the color constructor and null otherwise, so at most one of the two painters is
     * active per instance.
     */
    private Paint dividerPaint;
    /**
     * Thickness in pixels of both the reserved offset and the painted strips. It keeps the default
     * of 1 with the theme constructor.
     */
    private int dividerSize = 1;

    public GridDividerItemDecoration(Context context) {
        final TypedArray ta = context.obtainStyledAttributes(ATTRS);
        this.divider = ta.getDrawable(0);
        // The TypedArray must be recycled once read; the drawable has already been taken out of
        // it.
        ta.recycle();
    }

    /**
     * 自定义分割线(Drawable)
     *
     * @param resId   Drawable 资源id
     */
    public GridDividerItemDecoration(Context context, int resId) {
        divider = android.support.v4.content.ContextCompat.getDrawable(context, resId);
        // The drawable's own height becomes the thickness of both the horizontal and the vertical
        // strips.
        dividerSize = divider.getIntrinsicHeight();
    }

    /**
     * 自定义分割线(颜色)
     *
     * @param dividerSize 分割线高度
     * @param color       颜色
     */
    public GridDividerItemDecoration(Context context, int dividerSize, int color) {
        this.dividerSize = dividerSize;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // color is a color resource id, resolved here to the actual color value.
        dividerPaint.setColor(context.getResources().getColor(color));
        dividerPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * 获得 列表的列数
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        // Returns -1 for any other layout manager. The row and column checks then match neither of
        // their branches and return false.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }


    /**
     * 判断是否为最后一列
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {


            // Positions run left to right, so with 2 spans the positions 1, 3, 5 and so on end a
            // row.
            if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
                {
                    return true;
                }

            } else {
                // In a horizontal staggered grid the last column is the trailing block: with 7
                // items and 3 spans, 7 - 1 = 6, so only position 6 qualifies.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }

    /**
     * 判断是否为最后一行
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Rounds the item count down to a multiple of spanCount. With 5 items and 2 spans it
            // becomes 4, so only position 4 counts as the last row.
            childCount = childCount - childCount % spanCount;
            if (pos >= childCount)// 如果是最后一行，则不需要绘制底部
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                // 如果是最后一行，则不需要绘制底部
                if (pos >= childCount)
                    return true;
            } else
            // StaggeredGridLayoutManager 且横向滚动
            {
                // 如果是最后一行，则不需要绘制底部
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Both passes walk only the attached children, not adapter positions, so the strips follow
        // whatever is on screen.
        drawHorizontal(c, parent);
        drawVertical(c, parent);

    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // 列数
        int spanCount = getSpanCount(parent);
        // item在RecyclerView中的总个数
        int childCount = parent.getAdapter().getItemCount();
        // Last-row items reserve only the right gap, and all other items reserve both right and
        // bottom. With a LinearLayoutManager both checks return false, so every item gets both
        // gaps.
        if (isLastRow(parent, itemPosition, spanCount, childCount))// 如果是最后一行，则不需要绘制底部
        {
            outRect.set(0, 0, dividerSize, 0);
        } else if (isLastColumn(parent, itemPosition, spanCount, childCount))// 如果是最后一列，则不需要绘制右边
        {
            outRect.set(0, 0, dividerSize, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, dividerSize);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        // item..
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // Extending by dividerSize fills the corner where this strip meets the vertical strip
            // to the right.
            final int right = child.getRight() + params.rightMargin
                    + dividerSize;
            // The strip starts just below the child's bottom margin and is dividerSize tall.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The strip starts at the child's right margin edge and spans the child's full height,
            // margins included.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }


}
