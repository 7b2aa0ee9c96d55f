/*
 * Wraps one content child with a pull-down header and a load-more footer, both added by the layout
 * itself. onInterceptTouchEvent claims a vertical drag once it passes the touch slop. onTouchEvent
 * then moves the header through setTargetOffsetTopAndBottom, and on release finishSpinner either
 * animates into refreshing and calls OnRefreshListener, or slides the header back.
 * currentOffsetTop tracks the header's top, and onLayout places the content and footer relative to
 * it. While refreshing or isLoadingMore is set, touches are ignored until setRefreshing(false) or
 * finishLoadMore clears them.
 */
package com.zaltanix.buydiscounts.presenter.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.AbsListView;

/**
 * 下拉刷新布局
 */
public class SuperEasyRefreshLayout extends ViewGroup {

    private final static String TAG = SuperEasyRefreshLayout.class.getSimpleName();

    /**
     * Holds the single android:enabled attribute, which the constructor reads at index 0.
     */
    private final static int[] ATTRS = new int[]{android.R.attr.enabled};

    /**
     * Always re-read from headView.getTop() after a move. It starts at -headHeight, so the header
     * sits just above the visible area.
     */
    int currentOffsetTop;//当前顶部的偏移量
    protected int originalOffsetTop;//初始的偏移量
    /**
     * Set to 1.5 × headHeight. For example, an 80 px header gives 120, and release beyond this
     * distance starts a refresh.
     */
    int triggerOffset;//触发刷新的偏移量

    private View target;
    private int touchSlop;//最小滑动刷新距离
    /**
     * -1 means no pointer is being tracked.
     */
    private int activePointerId = -1;
    private int headHeight;//顶部刷新区域高度
    private int footHeight;//底部刷新区域高度

    private boolean isBeingDragged;//是否被拖拽
    private float initialMotionY;
    /**
     * Set to the down position plus the touch slop, so the measured pull starts at zero at the
     * moment the drag is recognized.
     */
    private float dragStartY;

    /**
     * When false, refreshAnimationListener skips onRefresh. setRefreshing passes false, so a
     * refresh started in code produces no callback.
     */
    boolean notifyOnRefresh;//是否通知刷新

    boolean refreshing = false;//是否正在刷新中
    private boolean isLoadingMore;//是否正在加载更多数据

    private final DecelerateInterpolator decelerateInterpolator;
    private static final int ANIMATE_TO_TRIGGER_DURATION = 200;

    RefreshHeadView headView;
    private RefreshFootView footView;

    OnRefreshListener refreshListener;
    OnLoadMoreListener loadMoreListener;

    public SuperEasyRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperEasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        decelerateInterpolator = new DecelerateInterpolator(2f);
        final TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // Enabled defaults to true when the attribute is absent. The setEnabled override checks
        // for a null headView because the header does not exist yet at this point.
        setEnabled(a.getBoolean(0, true));
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is captured before the header and footer are added, so they come after
        // it in the child list.
        target = getChildAt(0);
        headView = new RefreshHeadView(getContext());
        addView(headView);
        footView = new RefreshFootView(getContext());
        addView(footView);
        headHeight = headView.headHeight;
        footHeight = footView.footHeight;
        // With density 2.0, headHeight is 80, triggerOffset is 120, and both offsets start at -80.
        triggerOffset = (int) (1.5f * headHeight);
        ViewCompat.setChildrenDrawingOrderEnabled(this, true);
        currentOffsetTop = -headHeight;
        originalOffsetTop = currentOffsetTop;
        resetHeadPosition();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        final int action = ev.getActionMasked();
        int pointerIndex;
        // Leaves the gesture to the child when the layout is disabled, when the content can scroll
        // both ways (it is mid-list), or while a refresh or load is running.
        if (!isEnabled() || (canChildScrollUp() && canChildScrollDown()) || refreshing
                || isLoadingMore) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture first snaps the header back to its resting offset.
                resetHeadPosition();
                activePointerId = ev.getPointerId(0);
                isBeingDragged = false;
                pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                initialMotionY = ev.getY(pointerIndex);
                break;

            case MotionEvent.ACTION_MOVE: {
                if (activePointerId == -1) {
                    Log.e(TAG,
                            "Got ACTION_MOVE event but don't have an active pointer id.");
                    return false;
                }
                pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                final float y = ev.getY(pointerIndex);
                float yDiff = y - initialMotionY;
                canChildScrollUp();
                // The guard above ensures at most one direction can still scroll. If the content
                // can scroll down (it is at the top), a downward drag counts as positive.
                // Otherwise the content is at the bottom, and the sign flips so an upward drag
                // counts instead. For example, down at 500 and move to 450 gives 50.
                yDiff = canChildScrollDown() ? yDiff : -yDiff;
                if (yDiff > touchSlop && !isBeingDragged) {
                    dragStartY = initialMotionY + touchSlop;
                    isBeingDragged = true;
                    // Returning true steals the rest of the gesture, which from then on reaches
                    // onTouchEvent.
                    return true;
                }
            }
            break;

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                activePointerId = -1;
                break;
        }
        return false;
    }

    @SuppressLint("NewApi")
    private void updatePositionFromDrag(float scrollTop) {
        final float scrollOffset = Math.abs(scrollTop / triggerOffset);
        final float boundedDragPercent = Math.min(1f, Math.abs(scrollOffset));
        final float extraOS = Math.abs(scrollTop) - triggerOffset;
        final float slingshotDist = triggerOffset;
        final float tensionSlingshotPercent = (float) Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
        final float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow(tensionSlingshotPercent / 4, 2)) * 2f;
        float extraMove = slingshotDist * tensionPercent * 2;
        int targetY = originalOffsetTop + (int) ((slingshotDist * boundedDragPercent) + extraMove);
        if (headView.getVisibility() != View.VISIBLE) {
            headView.setVisibility(View.VISIBLE);
        }
        setTargetOffsetTopAndBottom(targetY - currentOffsetTop);
        // Uses the same threshold test that finishSpinner applies on release, so the label matches
        // what letting go will do.
        if (scrollTop > triggerOffset) {
            headView.setRefreshText("松开刷新");
        } else {
            headView.setRefreshText("下拉刷新");
        }
    }

    /**
     * 自动滚动
     *
     * @param from     起始位置
     * @param to       结束位置
     * @param listener 监听
     */
    private void animateOffsetTo(int from, int to,
                                 Animation.AnimationListener listener) {
        // The animation runs on the header only to drive applyTransformation. Each frame moves the
        // header through setTargetOffsetTopAndBottom.
        OffsetAnimation animation = new OffsetAnimation(from, to);
        animation.setDuration(ANIMATE_TO_TRIGGER_DURATION);
        animation.setInterpolator(decelerateInterpolator);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        // Clears any animation that is still running so two moves never compete.
        headView.clearAnimation();
        headView.startAnimation(animation);
    }

    private class OffsetAnimation extends Animation {
        public int fromOffset;
        public int toOffset;

        public OffsetAnimation(int fromOffset, int toOffset) {
            this.fromOffset = fromOffset;
            this.toOffset = toOffset;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Interpolates an absolute top. For example, going from -80 to 40 at time 0.5 gives
            // -20. Subtracting the current top turns that into the relative move that
            // offsetTopAndBottom expects.
            int targetTop = fromOffset + (int) ((toOffset - fromOffset)
                    * interpolatedTime);
            int offset = targetTop - headView.getTop();
            setTargetOffsetTopAndBottom(offset);
        }
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // When the tracked pointer lifts, tracking switches to pointer index 0 or 1, whichever
            // is not the one lifting.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    private void updateRefreshing(boolean refresh, final boolean notify) {
        // Does nothing when the requested state already holds, so repeated calls never restart the
        // animation.
        if (refreshing != refresh) {
            notifyOnRefresh = notify;
            ensureTarget();
            refreshing = refresh;
            if (refreshing) {
                headView.setRefreshText("正在刷新...");
                headView.startRefreshing();
                // Gives the same value as originalOffsetTop + triggerOffset because
                // originalOffsetTop is negative. For example, 120 - 80 = 40.
                int endTarget = triggerOffset - Math.abs(originalOffsetTop);
                animateOffsetTo(currentOffsetTop, endTarget,
                        refreshAnimationListener);
            } else {
                headView.reset();
                animateOffsetTo(currentOffsetTop, originalOffsetTop, null);
            }
        }
    }

    private Animation.AnimationListener refreshAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @SuppressLint("NewApi")
        @Override
        public void onAnimationEnd(Animation animation) {
            // When refreshing, this notifies and then re-reads the header's top so later moves
            // start from where the animation ended. If refreshing was cleared before the animation
            // finished, it resets instead.
            if (refreshing) {
                if (notifyOnRefresh && refreshListener != null) {
                    refreshListener.onRefresh();
                }
                currentOffsetTop = headView.getTop();
            } else {
                reset();
            }
        }
    };

    /**
     * Clears the load flag, hides the header, restores its label and snaps it back. Disabling,
     * detaching and finishLoadMore all end here.
     */
    void reset() {
        isLoadingMore = false;
        headView.clearAnimation();
        headView.setVisibility(View.GONE);
        headView.setRefreshText("下拉刷新");
        headView.reset();
        resetHeadPosition();
    }

    private void finishSpinner(float overscrollTop) {
        // With triggerOffset 120, a release at a pull of 121 starts a refresh with notification,
        // while a pull of 120 slides back.
        if (overscrollTop > triggerOffset) {
            updateRefreshing(true, true /* notify */);
        } else {
            // Clears the flag directly, with no listener call and no header reset hook.
            refreshing = false;
            animateOffsetTo(currentOffsetTop, originalOffsetTop, null);
        }
    }

    /**
     * isLoadingMore is set only when a listener exists, so without one, touch handling is never
     * blocked by loading.
     */
    private void startLoadMore() {
        if (!isLoadingMore) {
            animateOffsetTo(currentOffsetTop, currentOffsetTop - footHeight, null);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
                isLoadingMore = true;
            }
        }
    }

    private void ensureTarget() {
        if (target == null) {
            target = getChildAt(0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (target == null) {
            ensureTarget();
        }
        if (target == null) {
            return;
        }
        // The content child fills the padded area exactly.
        target.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth()
                        - getPaddingLeft() - getPaddingRight(),
                MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight()
                        - getPaddingTop() - getPaddingBottom(),
                        MeasureSpec.EXACTLY)
        );
        // Zero specs are UNSPECIFIED. The header and footer override their own height, while their
        // width comes from their contents.
        headView.measure(0, 0);
        footView.measure(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        if (getChildCount() == 0) {
            return;
        }
        if (target == null) {
            ensureTarget();
        }
        if (target == null) {
            return;
        }
        final int child_left = getPaddingLeft();
        final int child_top = getPaddingTop();
        final int child_width = width - getPaddingLeft() - getPaddingRight();
        final int child_height = height - getPaddingTop() - getPaddingBottom();
        // The content top is paddingTop + currentOffsetTop + header height. At rest the header
        // sits at -80 with height 80, so the content starts at paddingTop and follows the header
        // down as it moves.
        target.layout(child_left, child_top + currentOffsetTop + headView
                        .getMeasuredHeight(), child_left + child_width,
                child_height + child_top + currentOffsetTop
                        + headView.getMeasuredHeight());
        // Centers the header horizontally.
        int childLeftPosition = (width - headView.getMeasuredWidth()) / 2;
        headView.layout(childLeftPosition, currentOffsetTop, childLeftPosition + headView
                .getMeasuredWidth(), currentOffsetTop + headView.getMeasuredHeight());
        childLeftPosition = (width - footView.getMeasuredWidth()) / 2;
        // Places the footer directly under the content, so it moves with the content.
        int childTopPosition = child_top + currentOffsetTop + child_height + headView
                .getMeasuredHeight();
        footView.layout(childLeftPosition, childTopPosition, childLeftPosition + footView
                .getMeasuredWidth(), childTopPosition + footView.getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        int pointerIndex;
        if (!isEnabled() || (canChildScrollUp() && canChildScrollDown()) || refreshing
                || isLoadingMore) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // initialMotionY is not set here; the move handling uses the value recorded by
                // onInterceptTouchEvent.
                activePointerId = ev.getPointerId(0);
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    Log.e(TAG,
                            "Got ACTION_MOVE event but have an invalid active pointer id.");
                    return false;
                }

                final float y = ev.getY(pointerIndex);
                float yDiff = y - initialMotionY;
                canChildScrollUp();
                yDiff = canChildScrollDown() ? yDiff : -yDiff;
                if (yDiff > touchSlop && !isBeingDragged) {
                    dragStartY = initialMotionY + touchSlop;
                    isBeingDragged = true;
                }
                if (isBeingDragged) {
                    // The pull is applied at half the finger's rate. For example, 200 px past
                    // dragStartY gives 100.
                    final float overscrollTop = (y - dragStartY) * 0.5f;
                    // A downward pull at the top moves the header, and an upward pull at the
                    // bottom is consumed without moving anything. Any other direction returns the
                    // gesture unclaimed.
                    if (overscrollTop > 0 && !canChildScrollUp()) {
                        updatePositionFromDrag(overscrollTop);
                    } else if (overscrollTop < 0 && !canChildScrollDown()) {
                        // 上拉到底部时只消费事件
                    } else {
                        return false;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                pointerIndex = ev.getActionIndex();
                if (pointerIndex < 0) {
                    Log.e(TAG,
                            "Got ACTION_POINTER_DOWN event but have an invalid action index.");
                    return false;
                }
                // The newest finger becomes the one being tracked.
                activePointerId = ev.getPointerId(pointerIndex);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_UP: {
                pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    Log.e(TAG,
                            "Got ACTION_UP event but don't have an active pointer id.");
                    return false;
                }
                if (isBeingDragged) {
                    // Computes the same half-rate pull as during the move, then decides on a
                    // refresh.
                    final float overscrollTop = (ev.getY(pointerIndex) - dragStartY) * 0.5f;
                    isBeingDragged = false;
                    finishSpinner(overscrollTop);
                }
                activePointerId = -1;
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
                return false;
        }
        // Returning true keeps receiving the rest of the gesture.
        return true;
    }

    public boolean canChildScrollUp() {
        // The direction -1 asks whether the content can still scroll toward its top.
        return ViewCompat.canScrollVertically(target, -1);
    }

    public boolean canChildScrollDown() {
        // The direction 1 asks whether the content can still scroll toward its bottom.
        return ViewCompat.canScrollVertically(target, 1);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // Before API 21 an AbsListView target cannot block interception; otherwise a child may
        // block it only when ViewCompat.isNestedScrollingEnabled reports true for the target, or when there is no target.
        if ((Build.VERSION.SDK_INT >= 21 || !(target instanceof AbsListView))
                && (target == null || ViewCompat.isNestedScrollingEnabled(target))) {
            super.requestDisallowInterceptTouchEvent(b);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // 构造时（头部视图尚未加入）只记下状态
        if (!enabled && headView != null) {
            // Hides the header and clears the loading state once touch is turned off.
            reset();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaves the header hidden and the flags cleared for a later reattach.
        reset();
    }

    public void setRefreshing(boolean refreshing) {
        // Turning refresh on jumps the header without animation to originalOffsetTop +
        // triggerOffset and never notifies. For example, (120 - 80) - (-80) moves it by 120, from
        // -80 to 40. Turning it off, or asking again while already on, goes through
        // updateRefreshing with notify false.
        if (refreshing && this.refreshing != refreshing) {
            this.refreshing = refreshing;
            int endTarget = triggerOffset + originalOffsetTop - currentOffsetTop;
            setTargetOffsetTopAndBottom(endTarget);
            notifyOnRefresh = false;
        } else {
            updateRefreshing(refreshing, false);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    void resetHeadPosition() {
        // Moves by the difference between the resting offset and the current top, so the header
        // always lands at originalOffsetTop.
        setTargetOffsetTopAndBottom(originalOffsetTop - headView.getTop());
    }

    /**
     * Adjust the vertical position of the head view and record its new top.
     */
    void setTargetOffsetTopAndBottom(int offset) {
        // Moves the header to the end of the child list so it draws above the content.
        headView.bringToFront();
        ViewCompat.offsetTopAndBottom(headView, offset);
        // Re-reads the actual top so the next onLayout places the content and footer at the
        // header's new position.
        currentOffsetTop = headView.getTop();
    }

    public void finishLoadMore() {
        // reset also clears this flag, hides the header and snaps it back.
        isLoadingMore = false;
        reset();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
