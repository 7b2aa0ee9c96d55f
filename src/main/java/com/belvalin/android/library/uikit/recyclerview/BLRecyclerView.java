/*
 * Wraps whatever adapter is set on it in a WrapperAdapter, so that header views come before the
 * inner items and footer views after them. It also builds its layout manager and divider
 * decoration from XML attributes. The constructor calls applyAttributes, which picks a linear,
 * grid or staggered manager and, for linear and grid, a decoration when a drawable is given.
 * Header and footer views sit in two maps keyed by view type; the outer view, the wrapper and both
 * decorations all read these maps. Every add or remove notifies the wrapper. The decorations reach
 * the wrapper through getAdapterWrapper to find header and footer boundaries, while getAdapter
 * hands callers the inner adapter.
 */
package com.belvalin.android.library.uikit.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.belvalin.android.library.uikit.R;

/**
 * 支持添加头部/尾部view及分割线的RecyclerView
 */
public class BLRecyclerView extends RecyclerView {

    /**
     * 顶部view的type的基数
     */
    private static final int HEADER_TYPE_BASE = 100000;
    /**
     * 底部view的type的基数
     */
    private static final int FOOTER_TYPE_BASE = 200000;
    /**
     * linear layout 的标识
     */
    private static final int LAYOUT_LINEAR = 0;
    /**
     * grid layout 的标识
     */
    private static final int LAYOUT_GRID = 1;
    /**
     * 瀑布流layout 的标识
     */
    private static final int LAYOUT_STAGGERED = 2;
    /**
     * 水平的标识
     */
    private static final int ORIENTATION_HORIZONTAL = 0;
    /**
     * 垂直的标识
     */
    private static final int ORIENTATION_VERTICAL = 1;
    /**
     * 未定义
     */
    private static final int ORIENTATION_UNSPECIFIED = 2;
    /**
     * 默认的span大小
     */
    private static final int DEFAULT_SPAN_SIZE = 1;

    // key 为 view type
    private SparseArrayCompat<View> headerViews;
    /**
     * Footer views keyed by view type from FOOTER_TYPE_BASE upward. SparseArrayCompat keeps keys
     * ascending, so keyAt(size - 1) is the largest key and key order is also display order.
     */
    private SparseArrayCompat<View> footerViews;

    /**
     * Null until a non-null adapter is set; the header and footer methods, getAdapter and the
     * decorations all go through it.
     */
    private BLRecyclerView.WrapperAdapter wrapperAdapter;
    /**
     * Mirror of the manager passed to setLayoutManager, so setDecoration and the grid span lookup
     * can test its type.
     */
    private LayoutManager layoutManager;

    /**
     * The one decoration this class installs itself; setItemDecoration swaps it out.
     */
    private ItemDecoration itemDecoration;

    public BLRecyclerView(Context context) {
        this(context, null);
    }

    public BLRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The maps are created first, then attributes are applied. With null attrs the styled
     * attributes fall back to defaults, giving a vertical linear manager and no decoration.
     */
    public BLRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerViews = new SparseArrayCompat<>();
        footerViews = new SparseArrayCompat<>();
        applyAttributes(context, attrs);
    }

    /**
     * The layout attribute selects the manager: 0 linear, 1 grid, 2 staggered. Any other value
     * leaves layoutManager null, and setLayoutManager(null) is then passed to RecyclerView. The
     * staggered branch builds no decoration, and a missing decoration drawable also leaves
     * decoration null.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BLRecyclerView, 0, 0);
        ItemDecoration decoration = null;
        switch (a.getInt(R.styleable.BLRecyclerView_layoutManager_recycler, LAYOUT_LINEAR)) {
            case LAYOUT_LINEAR:
                layoutManager = PaddedLinearLayoutManager.create(context, a);
                decoration = LinearItemDecoration.create(context, a);
                break;
            case LAYOUT_GRID:
                layoutManager = PaddedGridLayoutManager.create(context, a);
                decoration = GridItemDecoration.create(context, a);
                break;
            case LAYOUT_STAGGERED:
                layoutManager = PaddedStaggeredGridLayoutManager.create(context, a);
                break;
            default:
                break;
        }
        setLayoutManager(layoutManager);
        setItemDecoration(decoration);
        // Recycled only after both factories have finished reading from the same TypedArray.
        a.recycle();
    }

    /**
     * Returns null when the attribute is absent, which makes both decoration factories return
     * null.
     */
    private static Drawable getDecorationDrawable(TypedArray a) {
        return a.getDrawable(R.styleable.BLRecyclerView_decoration);
    }

    private static boolean getReverseLayout(TypedArray a, boolean defValue) {
        return a.getBoolean(R.styleable.BLRecyclerView_layoutManager_reverseLayout, defValue);
    }

    private static int getSpanCount(TypedArray a, int defValue) {
        return a.getInteger(R.styleable.BLRecyclerView_layoutManager_spanCount, defValue);
    }

    /**
     * Maps the XML enum to RecyclerView's HORIZONTAL or VERTICAL constants; any other value,
     * including ORIENTATION_UNSPECIFIED, yields defValue. When the attribute is absent, getInt
     * returns defValue itself: VERTICAL (1) matches ORIENTATION_VERTICAL and comes back unchanged.
     */
    private static int getOrientation(TypedArray a, int defValue) {
        switch (a.getInt(R.styleable.BLRecyclerView_layoutManager_orientation, defValue)) {
            case ORIENTATION_HORIZONTAL:
                return HORIZONTAL;
            case ORIENTATION_VERTICAL:
                return VERTICAL;
            default:
                return defValue;
        }
    }

    /**
     * Decoration thickness in whole pixels, with the fractional part dropped by
     * getDimensionPixelOffset.
     */
    private static int getDecorationSize(TypedArray a, int defValue) {
        return a.getDimensionPixelOffset(R.styleable.BLRecyclerView_decoration_size, defValue);
    }

    /**
     * Passing the same instance does nothing. Otherwise the old decoration is removed and the new
     * one is inserted at index 0, ahead of decorations added by callers. Null only removes.
     */
    private void setItemDecoration(ItemDecoration itemDecoration) {
        if (this.itemDecoration != itemDecoration) {
            if (this.itemDecoration != null) {
                removeItemDecoration(this.itemDecoration);
            }
            this.itemDecoration = itemDecoration;
            if (itemDecoration != null) {
                addItemDecoration(itemDecoration, 0);
            }
        }
    }

    /**
     * 删除最后一个footerview
     */
    public void removeLastFooter() {
        if (footerViews.size() > 0) {
            if (wrapperAdapter != null) {
                wrapperAdapter.notifyItemRemoved(wrapperAdapter.getItemCount() - 1);
            }
            footerViews.removeAt(footerViews.size() - 1);
        }
    }

    /**
     * 通过方法设置分割线
     *
     * @param drawable
     * @param size
     */
    public void setDecoration(Drawable drawable, int size) {
        if (layoutManager == null) {
            return;
        }
        ItemDecoration itemDecoration;
        if (layoutManager instanceof GridLayoutManager) {
            itemDecoration = new GridItemDecoration(drawable, size);
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            itemDecoration = new LinearItemDecoration(drawable, size, linearLayoutManager.getOrientation());
        } else {
            itemDecoration = new GridItemDecoration(drawable, size);
        }
        setItemDecoration(itemDecoration);

    }

    @Override
    public Adapter getAdapter() {
        if (wrapperAdapter == null) {
            return null;
        }
        return wrapperAdapter.innerAdapter;
    }

    /**
     * Package access for the decorations, which need header and footer boundaries from the
     * wrapper.
     */
    WrapperAdapter getAdapterWrapper() {
        return wrapperAdapter;
    }

    /**
     * 通过方法设置分割线的颜色
     *
     * @param color
     * @param dividerSize
     */
    public void setDividerColor(@ColorInt int color, int dividerSize) {
        // A ColorDrawable reports an intrinsic size of -1, so the decorations' Math.max makes
        // dividerSize the actual thickness.
        Drawable drawable = new ColorDrawable(color);
        setDecoration(drawable, dividerSize);
    }

    /**
     * 添加头部view
     *
     * @param view
     */
    public void addHeaderView(View view) {
        // View type keys start at HEADER_TYPE_BASE and follow the largest key in use: three headers
        // get 100000, 100001 and 100002, and a header added after a removal never reuses a key.
        // These keys must not overlap the inner adapter's view types, because onCreateViewHolder
        // checks headers and footers first.
        headerViews.put(headerViews.size() == 0 ? HEADER_TYPE_BASE : headerViews.keyAt(headerViews.size() - 1) + 1, view);
        // A full refresh, because every position after the new header shifts by one.
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除头部view
     *
     * @param view
     */
    public void removeHeaderView(View view) {
        // Only the first matching entry is removed. A view that is not present is ignored and
        // nothing is notified.
        int index = headerViews.indexOfValue(view);
        if (index >= 0) {
            headerViews.removeAt(index);
            if (wrapperAdapter != null) {
                wrapperAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 添加尾部view
     *
     * @param view
     */
    public void addFooterView(View view) {
        // Footer keys start at FOOTER_TYPE_BASE and follow the largest key in use, so they stay
        // apart from header keys unless 100000 or more headers are added.
        footerViews.put(footerViews.size() == 0 ? FOOTER_TYPE_BASE : footerViews.keyAt(footerViews.size() - 1) + 1, view);
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除尾部view
     *
     * @param view
     */
    public void removeFooterView(View view) {
        // Same rule as removeHeaderView, applied to the footer map.
        int index = footerViews.indexOfValue(view);
        if (index >= 0) {
            footerViews.removeAt(index);
            if (wrapperAdapter != null) {
                wrapperAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // 旧的包装不再接收内部 adapter 的变化
        if (wrapperAdapter != null) {
            wrapperAdapter.innerAdapter.unregisterAdapterDataObserver(wrapperAdapter.observer);
        }
        // Each non-null adapter gets a fresh wrapper, which registers its own observer in its
        // constructor. RecyclerView itself holds the wrapper, so its positions count headers and
        // footers.
        wrapperAdapter = adapter == null ? null : new WrapperAdapter(adapter);
        super.setAdapter(wrapperAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layoutManager) {
        // Keeps the field equal to RecyclerView's manager. The wrapper's span lookup is installed
        // when the adapter is attached, so it goes onto whichever grid manager is in place at that
        // time.
        if (this.layoutManager != layoutManager) {
            this.layoutManager = layoutManager;
        }
        super.setLayoutManager(layoutManager);
    }

    /**
     * 网格的分割线类
     */
    private static class GridItemDecoration extends ItemDecoration {
        /**
         * One drawable shared by every child; its alpha is reset before each draw.
         */
        private Drawable drawable;
        /**
         * Minimum divider thickness in pixels, used when the drawable's intrinsic size is smaller.
         */
        private int spacing;

        public GridItemDecoration(Drawable drawable, int spacing) {
            this.drawable = drawable;
            this.spacing = spacing;
        }

        /**
         * 获取分割线的宽度
         *
         * @return
         */
        private int getItemWidth() {
            // For example, an intrinsic width of -1 from a ColorDrawable with spacing 4 gives a
            // width of 4.
            return Math.max(drawable.getIntrinsicWidth(), spacing);
        }

        /**
         * Span count of a grid or staggered manager; any other manager gives -1.
         */
        private int getSpanCount(RecyclerView parent) {
            final LayoutManager layoutManager = parent.getLayoutManager();
            int spanCount = -1;
            if (layoutManager instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            }
            return spanCount;
        }

        /**
         * Returns null without a drawable; the spacing defaults to 1 pixel.
         */
        static GridItemDecoration create(Context context, TypedArray a) {
            Drawable drawable = getDecorationDrawable(a);
            if (drawable == null) {
                return null;
            }
            return new GridItemDecoration(drawable, getDecorationSize(a, 1));
        }

        /**
         * Grid and vertical staggered layouts use (pos + 1) % spanCount: with 3 spans, positions
         * 2, 5 and 8 are last columns. For horizontal staggered layouts only the trailing partial
         * group counts: 10 items in 3 spans gives 10 - 1 = 9, so only position 9 qualifies. When
         * the count divides evenly, no position qualifies.
         */
        private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
            LayoutManager layoutManager = parent.getLayoutManager();
            int orientation;
            if (layoutManager instanceof GridLayoutManager) {
                if ((pos + 1) % spanCount == 0) {
                    Log.d("isLastColumn", "isLastColumn");
                    return true;
                }
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    if ((pos + 1) % spanCount == 0) {
                        return true;
                    }
                } else {
                    // 瀑布流
                    if (pos >= childCount - childCount % spanCount) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * 获得分割线的高度
         *
         * @return
         */
        private int getItemHeight() {
            return Math.max(drawable.getIntrinsicHeight(), spacing);
        }

        /**
         * 隐藏表尾和表头的分割线
         *
         * @param parent
         * @param child
         */
        private void updateDrawableAlpha(RecyclerView parent, View child) {
            int position = parent.getChildAdapterPosition(child);
            WrapperAdapter wrapperAdapter = ((BLRecyclerView) parent).getAdapterWrapper();
            if (wrapperAdapter.isHeaderPosition(position)) {
                if (position != wrapperAdapter.getHeaderCount() - 1) {
                    drawable.setAlpha(0);
                } else {
                    drawable.setAlpha(255);
                }
            } else if (wrapperAdapter.isFooterPosition(position)) {
                drawable.setAlpha(0);
            } else {
                drawable.setAlpha(255);
            }
        }

        /**
         * Grid example with 3 spans: 7 items leave remainder 1, so only position 6 is in the last
         * row; 6 items divide evenly, so positions 3, 4 and 5 satisfy position + 3 >= 6. Vertical
         * staggered trims the count to a multiple of spanCount (7 becomes 6), so position 6 and
         * later count. Horizontal staggered uses the (position + 1) % spanCount rule instead.
         */
        private boolean isLastRow(RecyclerView parent, int position, int spanCount, int childCount) {
            LayoutManager layoutManager = parent.getLayoutManager();
            int orientation;
            if (layoutManager instanceof GridLayoutManager) {
                int remainder = childCount % spanCount;
                if (remainder == 0) {
                    // 如果正好能整除，比较当前item和总的数量
                    if (position + spanCount >= childCount) {
                        return true;
                    }
                } else {
                    // 如果不能整除，比较当前item和不能整除的余数
                    if (position >= childCount - remainder) {
                        return true;
                    }
                }
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
                // StaggeredGridLayoutManager 且纵向滚动
                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    childCount = childCount - childCount % spanCount;
                    // 如果是最后一行，则不需要绘制底部
                    if (position >= childCount) {
                        return true;
                    }
                } else {
                    // 瀑布流横向滚动 最后一列
                    if ((position + 1) % spanCount == 0) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * The adapter position in the wrapper, which still includes the headers.
         */
        public int getChildPosition(RecyclerView parent, View view) {
            return parent.getChildAdapterPosition(view);
        }

        /**
         * Both passes run over every visible child: strips below each child first, then strips to
         * its right.
         */
        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            drawHorizontalDividers(c, parent);
            drawVerticalDividers(c, parent);
        }

        /**
         * spanCount and childCount describe the inner items only, because getAdapter returns the
         * inner adapter. Inner positions are therefore shifted down by the header count before the
         * row and column checks. The last header gets only a bottom offset; other headers and all
         * footers get none.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int spanCount = getSpanCount(parent);
            int childCount = parent.getAdapter().getItemCount();

            int position = getChildPosition(parent, view);
            WrapperAdapter wrapperAdapter = ((BLRecyclerView) parent).getAdapterWrapper();
            if (wrapperAdapter.isInnerPosition(position)) {
                position -= wrapperAdapter.getHeaderCount();
            } else if (wrapperAdapter.isHeaderPosition(position)) {
                if (position == wrapperAdapter.getHeaderCount() - 1) {
                    outRect.set(0, 0, 0, getItemHeight());
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
                return;
            } else if (wrapperAdapter.isFooterPosition(position)) {
                super.getItemOffsets(outRect, view, parent, state);
                return;
            }

            // Checks run in order. With 3 spans and 6 items, position 5 is last and the count
            // divides evenly, so it gets no offset. Otherwise a last-row item gets only a right
            // offset, a last-column item only a bottom offset, and any other item gets both.
            if (position == childCount - 1 && childCount % spanCount == 0) {// 如果是最后一个且可以除尽，则不设置偏移
                super.getItemOffsets(outRect, view, parent, state);
            } else if (isLastRow(parent, position, spanCount, childCount)) {
                outRect.set(0, 0, getItemWidth(), 0);// 如果是最后一行，则不需要绘制底部
            } else if (isLastColumn(parent, position, spanCount, childCount)) {
                outRect.set(0, 0, 0, getItemHeight());// 如果是最后一列，则不需要绘制右边
            } else {
                outRect.set(0, 0, getItemWidth(), getItemHeight());
            }
        }

        /**
         * Each strip spans the child's width plus its margins plus one item width, so it reaches
         * the corner under the vertical strip. For example, a child from 0 to 100 with width 4
         * gives a strip from 0 to 104.
         */
        public void drawHorizontalDividers(Canvas c, RecyclerView parent) {
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getLeft() - params.leftMargin;
                final int right = child.getRight() + params.rightMargin + getItemWidth();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + getItemHeight();
                updateDrawableAlpha(parent, child);
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            }
        }

        /**
         * A strip to the right of each child, as tall as the child including its top and bottom
         * margins.
         */
        public void drawVerticalDividers(Canvas c, RecyclerView parent) {
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getTop() - params.topMargin;
                final int bottom = child.getBottom() + params.bottomMargin;

                final int left = child.getRight() + params.rightMargin;
                final int right = left + getItemWidth();
                updateDrawableAlpha(parent, child);
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            }
        }
    }

    /**
     * 线性的分割线
     */
    private static class LinearItemDecoration extends ItemDecoration {
        /**
         * Shared by all children; updateDrawableAlpha resets its alpha before each draw.
         */
        private Drawable drawable;
        private int size;// 分割线的尺寸
        /**
         * HORIZONTAL or VERTICAL; it chooses both the offset side and which strips onDraw paints.
         */
        private int orientation;

        public LinearItemDecoration(Drawable drawable, int size, int orientation) {
            this.drawable = drawable;
            this.size = size;
            this.orientation = orientation;
        }

        /**
         * A horizontal list measures the drawable's width and a vertical list its height; either
         * way the result is at least size.
         */
        private int getDividerSize() {
            return Math.max(orientation == HORIZONTAL ? drawable.getIntrinsicWidth() : drawable.getIntrinsicHeight(), size);
        }

        /**
         * Returns null without a decoration drawable. The divider orientation falls back to
         * VERTICAL when the attribute is absent.
         */
        static LinearItemDecoration create(Context context, TypedArray a) {
            Drawable drawable = getDecorationDrawable(a);
            if (drawable == null) {
                return null;
            }
            return new LinearItemDecoration(drawable, getDecorationSize(a, 1), getOrientation(a, VERTICAL));
        }

        /**
         * Unlike the grid version, footers keep full alpha here; only headers before the last one
         * are hidden.
         */
        private void updateDrawableAlpha(RecyclerView parent, View child) {
            int position = parent.getChildAdapterPosition(child);
            WrapperAdapter wrapperAdapter = ((BLRecyclerView) parent).getAdapterWrapper();
            if (wrapperAdapter.isHeaderPosition(position)) {
                if (position != wrapperAdapter.getHeaderCount() - 1) {
                    drawable.setAlpha(0);
                } else {
                    drawable.setAlpha(255);
                }
            } else {
                drawable.setAlpha(255);
            }
        }

        /**
         * Changes only this decoration, not the layout manager.
         */
        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }

        /**
         * A horizontal list gets vertical strips between items and a vertical list gets horizontal
         * ones; any other value draws nothing.
         */
        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            super.onDraw(c, parent, state);
            if (orientation == HORIZONTAL) {
                drawVerticalDividers(c, parent);
            } else if (orientation == VERTICAL) {
                drawHorizontalDividers(c, parent);
            }
        }

        /**
         * Inner items fall through to the orientation offset, and every inner item, the last
         * included, gets a trailing divider. The last header always takes a bottom offset,
         * whatever the orientation, and footers get none.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            WrapperAdapter wrapperAdapter = ((BLRecyclerView) parent).getAdapterWrapper();
            if (wrapperAdapter.isInnerPosition(position)) {
            } else if (wrapperAdapter.isHeaderPosition(position)) {
                if (position == wrapperAdapter.getHeaderCount() - 1) {
                    outRect.set(0, 0, 0, getDividerSize());
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
                return;
            } else if (wrapperAdapter.isFooterPosition(position)) {
                super.getItemOffsets(outRect, view, parent, state);
                return;
            }
            if (orientation == HORIZONTAL) {
                outRect.set(0, 0, getDividerSize(), 0);
            } else {
                outRect.set(0, 0, 0, getDividerSize());
            }
        }

        /**
         * Only defers to the base class; dividers are painted in onDraw, beneath the children.
         */
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            super.onDrawOver(c, parent, state);
        }

        /**
         * 绘制横向的分割线
         *
         * @param c
         * @param parent
         */
        public void drawVerticalDividers(Canvas c, RecyclerView parent) {
            // Strips run the full height inside the parent's vertical padding and sit just right
            // of each child's right margin.
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + getDividerSize();

                updateDrawableAlpha(parent, child);
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            }
        }

        /**
         * 绘制纵向的分割线
         *
         * @param c
         * @param parent
         */
        public void drawHorizontalDividers(Canvas c, RecyclerView parent) {
            // Strips run the full width inside the parent's horizontal padding and sit just below
            // each child's bottom margin.
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + getDividerSize();
                updateDrawableAlpha(parent, child);
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            }
        }
    }

    public class BLLayoutManager extends LayoutManager {

        @Override
        public LayoutParams generateDefaultLayoutParams() {
            return null;
        }
    }

    /**
     * 自定义的瀑布流布局
     */
    private static class PaddedStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
        public PaddedStaggeredGridLayoutManager(int spanCount, int orientation) {
            super(spanCount, orientation);
        }

        public PaddedStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * Defaults to 2 spans and HORIZONTAL; the reverse-layout attribute is not read here.
         */
        static PaddedStaggeredGridLayoutManager create(Context context, TypedArray a) {
            int spanCount = BLRecyclerView.getSpanCount(a, 2);
            int orientation = BLRecyclerView.getOrientation(a, HORIZONTAL);
            return new PaddedStaggeredGridLayoutManager(spanCount, orientation);
        }
    }

    /**
     * 自定义的网格布局
     */
    private static class PaddedGridLayoutManager extends GridLayoutManager {
        public PaddedGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public PaddedGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        public PaddedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * Defaults to 2 spans, vertical orientation and no reverse layout.
         */
        static PaddedGridLayoutManager create(Context context, TypedArray a) {
            int spanCount = BLRecyclerView.getSpanCount(a, 2);
            int orientation = BLRecyclerView.getOrientation(a, VERTICAL);
            boolean reverseLayout = BLRecyclerView.getReverseLayout(a, false);
            return new PaddedGridLayoutManager(context, spanCount, orientation, reverseLayout);
        }
    }

    /**
     * 自定义的线性的布局
     */
    private static class PaddedLinearLayoutManager extends LinearLayoutManager {
        public PaddedLinearLayoutManager(Context context) {
            super(context);
        }


        public PaddedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public PaddedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * Defaults to vertical orientation and no reverse layout.
         */
        static PaddedLinearLayoutManager create(Context context, TypedArray a) {
            int orientation = BLRecyclerView.getOrientation(a, VERTICAL);
            boolean reverseLayout = BLRecyclerView.getReverseLayout(a, false);

            return new PaddedLinearLayoutManager(context, orientation, reverseLayout);
        }
    }


    /**
     * 尾部viewHolder
     */
    private class FooterViewHolder extends ViewHolder {

        /**
         * The footer View given to addFooterView becomes this holder's itemView; onBind leaves its
         * content to the caller.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        public void onBind() {
            // Do nothing
        }
    }

    /**
     * 头部viewHolder
     */
    private class HeaderViewHolder extends ViewHolder {
        /**
         * Likewise holds the header View itself as its itemView.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        public void onBind() {
            // Do nothing
        }
    }

    /**
     * 包装内部adapter，在其前后加上头部和尾部view
     */
    public class WrapperAdapter extends Adapter<ViewHolder> {
        /**
         * The caller's adapter, which receives shifted positions for binding and view types.
         */
        private Adapter innerAdapter;
        /**
         * Kept so BLRecyclerView.setAdapter can unregister it when a new adapter replaces this
         * wrapper.
         */
        private AdapterDataObserver observer;

        /**
         * The observer shifts every inner change by the current header count: with 2 headers, an
         * inner insert at 0 of 3 items becomes wrapper positions 2 to 4.
         */
        public WrapperAdapter(Adapter innerAdapter) {
            this.innerAdapter = innerAdapter;
            this.innerAdapter.registerAdapterDataObserver(observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // A full inner refresh becomes a full wrapper refresh.
                    WrapperAdapter.this.notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // RecyclerView routes change notifications through the three-argument form
                    // below, so this override only defers to the base.
                    super.onItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Both ends of the move are shifted past the headers.
                    WrapperAdapter.this.notifyItemMoved(getHeaderCount() + fromPosition, getHeaderCount() + toPosition);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    // Changed ranges are shifted past the headers, and the payload is not passed
                    // on.
                    WrapperAdapter.this.notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    WrapperAdapter.this.notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    WrapperAdapter.this.notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
                }
            });
        }

        private int getHeaderCount() {
            return headerViews.size();
        }

        private int getFooterCount() {
            return footerViews.size();
        }

        private boolean isHeaderPosition(int position) {
            return position < getHeaderCount();
        }

        private int getInnerCount() {
            // Returns 0 when no inner adapter is held.
            if (innerAdapter == null) {
                return 0;
            }
            return innerAdapter.getItemCount();
        }

        private boolean isFooterPosition(int position) {
            return position >= getHeaderCount() + getInnerCount();
        }

        private boolean isInnerPosition(int position) {
            return !isHeaderPosition(position) && !isFooterPosition(position);
        }

        /**
         * The casts hold because getItemViewType returns header and footer keys for these
         * positions, and onCreateViewHolder turns those keys into HeaderViewHolder and
         * FooterViewHolder.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isHeaderPosition(position)) {
                HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                viewHolder.onBind();
            } else if (isFooterPosition(position)) {
                FooterViewHolder viewHolder = (FooterViewHolder) holder;
                viewHolder.onBind();
            } else {
                int innerPosition = position - getHeaderCount();
                innerAdapter.onBindViewHolder(holder, innerPosition);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            this.innerAdapter.onAttachedToRecyclerView(recyclerView);
            //处理 grid views
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (isHeaderPosition(position) || isFooterPosition(position)) {
                            return gridLayoutManager.getSpanCount();
                        } else {
                            return 1;
                        }
                    }
                });
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (headerViews.get(viewType) != null) {
                return new HeaderViewHolder(headerViews.get(viewType));
            } else if (footerViews.get(viewType) != null) {
                return new FooterViewHolder(footerViews.get(viewType));
            } else {
                return innerAdapter.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            innerAdapter.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams
                    && isHeaderPosition(holder.getLayoutPosition())) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeaderPosition(position)) {
                return headerViews.keyAt(position);
            } else if (isFooterPosition(position)) {
                return footerViews.keyAt(position - getHeaderCount() - getInnerCount());
            }
            return innerAdapter.getItemViewType(position - getHeaderCount());
        }

        @Override
        public int getItemCount() {
            return getHeaderCount() + getInnerCount() + getFooterCount();
        }
    }
}
