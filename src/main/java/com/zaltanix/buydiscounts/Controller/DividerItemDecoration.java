/*
 * Spaces and paints the gaps between items of a grid or staggered grid RecyclerView.
 * getItemOffsets reserves horizontal space split evenly across columns and vertical space under
 * each item, dropping the bottom gap on the last row unless includeEdge is set; onDrawOver then
 * fills those gaps with a solid color drawable. Instances come only from Builder, which defaults
 * to no spacing, white and includeEdge true.
 */
package com.zaltanix.buydiscounts.Controller;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private boolean includeEdge;
    private int horizontalSpacing;
    private int verticalSpacing;
    private Drawable divider;

    /**
     * 使用Builder构造DividerItemDecoration
     * 可选择性的设置横向竖向的spacing
     *
     *  @param horizontalSpacing 横向item间距
     *  @param verticalSpacing 竖向item间距
     *  @param dividerColor 间隔颜色
     *  @param includeEdge 边界是否留出Spacing
     */
    private DividerItemDecoration(int horizontalSpacing, int verticalSpacing,
                                  int dividerColor, boolean includeEdge) {
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.horizontalSpacing = horizontalSpacing;
        divider = new ColorDrawable(dividerColor);
    }

    /**
     * 获取Span Count
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 判断该Item是否为GridLayoutManager中的最后一行
     * @param pos item的position
     * @param spanCount 列数
     * @param childCount 孩子总数
     */
    private boolean isLastRowInGrid(int pos, int spanCount, int childCount) {
        // 如果该Item是最后一行，则返回true
        // 如果末尾有空缺，则最后一行同样不需要下边距
        int lines = childCount % spanCount;  //末行个数
        if (lines == 0) {  //如果末行item个数为0
            if (pos >= childCount - spanCount) {
                return true;
            }
        } else {  //末行有item个数
            if (pos >= childCount - lines) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是最后一个Item
     * 在GridLayoutManager和StaggeredGridLayoutManager中使用
     * @param parent RecyclerView
     * @param pos item的position
     * @param spanCount 列数
     * @param childCount 孩子总数
     */
    private boolean isLastItem(RecyclerView parent, int pos,
                               int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return isLastRowInGrid(pos, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return isLastRowInGrid(pos, spanCount, childCount);
            } else {
                // In a horizontal staggered grid the spans are rows, so the last of each group of
                // spanCount, e.g. pos 2, 5, 8 with 3 spans, counts as the bottom edge.
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    // 绘制竖直方向间隔
    private void drawVertical(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int spanCount = getSpanCount(parent);
        // The last-row check uses the adapter position and item count, as getItemOffsets does.
        for (int i = 0; i < childCount; ++i) {
            final View child = parent.getChildAt(i);
            if (isLastItem(parent, parent.getChildAdapterPosition(child), spanCount, parent.getAdapter().getItemCount()) && !includeEdge) {
                continue;
            }
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip spans the child's width plus side margins and sits right below its bottom
            // margin, verticalSpacing tall.
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + verticalSpacing;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    // 绘制水平方向间隔
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int spanCount = getSpanCount(parent);
        for (int i = 0; i < childCount; ++i) {
            final View child = parent.getChildAt(i);
            int itemPos = parent.getChildViewHolder(child).getAdapterPosition();
            // Skips each item that ends a row, e.g. positions 2, 5, 8 with 3 columns, so no gap is
            // drawn past the last column.
            if ((itemPos + 1) % spanCount != 0) {

                final RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getTop() - params.topMargin;
                // Height includes verticalSpacing so this strip also covers the corner where it
                // meets the gap below.
                final int bottom = child.getBottom() + params.bottomMargin + verticalSpacing;
                final int left = child.getRight() + params.rightMargin;
                int right = left + horizontalSpacing;
                // The last visible child gets a zero-width strip, so nothing is painted after it.
                if (i == childCount - 1) {

                    right = left;
                }
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * 重写得到Items的Offset
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter().getItemCount();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int pos = params.getViewLayoutPosition();

        // A negative position means the view has no layout position yet, and no offsets are set.
        if (pos < 0) return;
        // 第几列
        int column = pos % spanCount;
        // 设置左右间距
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) *
                horizontalSpacing / spanCount;
        // 设置上下间距
        outRect.top = 0;
        if (isLastItem(parent, pos, spanCount, itemCount) && !includeEdge) {
            // GridLayoutManager中的最后一行，在最下方不要绘制间隔
            outRect.bottom = 0;

        } else {

            outRect.bottom = verticalSpacing;
        }
    }

    /**
     * 重写绘制Decoration方法
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Runs after the children draw, so the color fills the gaps reserved by getItemOffsets.
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }

    /**
     * 构造者类
     */
    public static class Builder {
        private Context context;
        private Resources resources;
        private boolean includeEdge;
        private int horizontalSpacing;
        private int verticalSpacing;
        private int dividerColor;
        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
            includeEdge = true;
            horizontalSpacing = 0;
            verticalSpacing = 0;
            dividerColor = android.graphics.Color.WHITE;
        }

        /**
         * 设置横向Spacing Resource id.
         */
        public Builder setHorizontalSpacingRes(@DimenRes int horizontalSpacingRes) {
            // The dimension resource is converted to whole pixels.
            horizontalSpacing = resources.getDimensionPixelSize(horizontalSpacingRes);
            return this;
        }

        /**
         * 设置横向Spacing, 单位px.
         */
        public Builder setHorizontalSpacing(float horizontalSpacing) {
            // COMPLEX_UNIT_PX returns the value unchanged, so this only truncates it to an int,
            // e.g. 12.7 becomes 12.
            this.horizontalSpacing =
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                            horizontalSpacing,
                            resources.getDisplayMetrics());
            return this;
        }

        /**
         * 设置竖向Spacing Resource id.
         */
        public Builder setVerticalSpacingRes(@DimenRes int verticalSpacingRes) {
            verticalSpacing = resources.getDimensionPixelSize(verticalSpacingRes);
            return this;
        }

        /**
         * 设置竖向Spacing, 单位px.
         */
        public Builder setVerticalSpacing(float verticalSpacing) {
            // Same pixel handling as the horizontal setter: the value is only truncated.
            this.verticalSpacing =
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                            verticalSpacing,
                            resources.getDisplayMetrics());
            return this;
        }

        /**
         * 设置Spacing颜色
         */
        public Builder setDividerColor(@ColorInt int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * 设置Spacing颜色，接收Resource id
         */
        public Builder setDividerColorRes(@ColorRes int dividerColorRes) {
            // Resolves the resource to a color int through the context before storing it.
            setDividerColor(ContextCompat.getColor(context, dividerColorRes));
            return this;
        }

        /**
         * 边界是否需要Spacing
         */
        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        /**
         * The values are copied into the decoration, so later builder changes do not affect one
         * already built.
         */
        public DividerItemDecoration build() {
            return new DividerItemDecoration(
                    horizontalSpacing, verticalSpacing, dividerColor, includeEdge);
        }

    }
}
