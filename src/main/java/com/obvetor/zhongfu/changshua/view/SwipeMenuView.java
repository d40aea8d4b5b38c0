package com.obvetor.zhongfu.changshua.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * List row with a swipe menu. The first child is the row content and fills the row width; every
 * further child is a menu button laid out beside the content, outside the row, and slid into view
 * by a horizontal drag. With left swipe (the default) the menu sits on the right and a drag to
 * the left opens it; otherwise it sits on the left and a drag to the right opens it.
 * Only one row is open at a time: opening a row closes the one open before. While a menu is open,
 * a tap on the row content closes it instead of reaching the content.
 */
public class SwipeMenuView extends ViewGroup {

    /** The row whose menu is open (or opening), shared by all rows. */
    private static SwipeMenuView openRow;

    private static final int ANIMATION_MS = 200;

    private boolean swipeEnable = true;
    private boolean ios = true;
    private boolean leftSwipe = true;
    private boolean verticalSwipe = true;
    private boolean horizontalSwipe = true;

    private final int touchSlop;
    private final int minFlingVelocity;
    private int menuWidth;

    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    /** The current gesture only closes a menu; it neither drags nor reaches the children. */
    private boolean closingGesture;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    /** Whether the menu can be opened by dragging. */
    public SwipeMenuView setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        return this;
    }

    /**
     * iOS style: while another row's menu is open, a touch on this row only closes that menu and
     * is not passed on.
     */
    public SwipeMenuView setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    /** true: menu on the right, opened by a drag to the left; false: menu on the left. */
    public SwipeMenuView setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        requestLayout();
        return this;
    }

    /**
     * Whether the surrounding list may take over a vertical drag that starts on this row (and
     * scroll). When false, the row keeps such drags and the list does not scroll from it.
     */
    public SwipeMenuView setVerticalSwipe(boolean verticalSwipe) {
        this.verticalSwipe = verticalSwipe;
        return this;
    }

    /** Whether a horizontal drag opens and closes the menu. */
    public SwipeMenuView setHorizontalSwipe(boolean horizontalSwipe) {
        this.horizontalSwipe = horizontalSwipe;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams contentParams = (MarginLayoutParams) content.getLayoutParams();
        int contentHeight = content.getMeasuredHeight();
        int width = content.getMeasuredWidth() + contentParams.leftMargin + contentParams.rightMargin
                + getPaddingLeft() + getPaddingRight();
        int height = contentHeight + contentParams.topMargin + contentParams.bottomMargin
                + getPaddingTop() + getPaddingBottom();

        menuWidth = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int exactHeight = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        for (int i = 1; i < childCount; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) menu.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(unspecified, 0, params.width);
            // Menu buttons are as tall as the content unless they ask for a fixed height.
            int childHeightSpec = params.height == LayoutParams.MATCH_PARENT
                    ? exactHeight : getChildMeasureSpec(exactHeight, 0, params.height);
            menu.measure(childWidthSpec, childHeightSpec);
            menuWidth += menu.getMeasuredWidth() + params.leftMargin + params.rightMargin;
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        View content = getChildAt(0);
        MarginLayoutParams contentParams = (MarginLayoutParams) content.getLayoutParams();
        int top = getPaddingTop() + contentParams.topMargin;
        int contentLeft = getPaddingLeft() + contentParams.leftMargin;
        content.layout(contentLeft, top, contentLeft + content.getMeasuredWidth(), top + content.getMeasuredHeight());

        int width = r - l;
        int x = leftSwipe ? width : 0;
        for (int i = 1; i < childCount; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) menu.getLayoutParams();
            int menuTop = getPaddingTop() + params.topMargin;
            if (leftSwipe) {
                int left = x + params.leftMargin;
                menu.layout(left, menuTop, left + menu.getMeasuredWidth(), menuTop + menu.getMeasuredHeight());
                x = left + menu.getMeasuredWidth() + params.rightMargin;
            } else {
                int right = x - params.rightMargin;
                menu.layout(right - menu.getMeasuredWidth(), menuTop, right, menuTop + menu.getMeasuredHeight());
                x = right - menu.getMeasuredWidth() - params.leftMargin;
            }
        }
        // A layout change can shrink the menu; keep the scroll inside the new range.
        scrollTo(clampScroll(getScrollX()), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                if (!verticalSwipe && getParent() != null) {
                    // The list would otherwise take a vertical drag before this row can keep it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (ios && openRow != null && openRow != this) {
                    openRow.smoothClose();
                    closingGesture = true;
                    return true;
                }
                if (openRow == this && isOpenOrMoving() && isOnContent(ev.getX())) {
                    closingGesture = true;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                }
                return checkDragStart(ev);
            default:
                return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch (onInterceptTouchEvent already started the gesture):
                // keep it so a drag on the content can start.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (closingGesture) {
                    return true;
                }
                if (!dragging) {
                    checkDragStart(ev);
                }
                if (dragging) {
                    float x = ev.getX();
                    scrollTo(clampScroll(Math.round(getScrollX() + lastX - x)), 0);
                    lastX = x;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    settle();
                } else if (closingGesture && openRow == this) {
                    smoothClose();
                }
                endGesture();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle();
                }
                endGesture();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Recycled rows come back closed.
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(0, 0);
        if (openRow == this) {
            openRow = null;
        }
        super.onDetachedFromWindow();
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        lastX = downX;
        dragging = false;
        closingGesture = false;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(ev);
    }

    private void endGesture() {
        dragging = false;
        closingGesture = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Starts a drag once the finger has moved far enough sideways; returns whether dragging. */
    private boolean checkDragStart(MotionEvent ev) {
        if (closingGesture) {
            return true;
        }
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        ViewParent parent = getParent();
        if (!verticalSwipe && dy > touchSlop && dy > dx && parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        if (swipeEnable && horizontalSwipe && menuWidth > 0 && dx > touchSlop && dx > dy) {
            dragging = true;
            lastX = ev.getX();
            if (animator != null) {
                animator.cancel();
            }
            if (openRow != null && openRow != this) {
                openRow.smoothClose();
            }
            openRow = this;
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    /** After a drag: a fling decides by its direction, otherwise the menu opens past half way. */
    private void settle() {
        float velocity = 0;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            velocity = velocityTracker.getXVelocity();
        }
        boolean open;
        if (Math.abs(velocity) > minFlingVelocity) {
            open = leftSwipe ? velocity < 0 : velocity > 0;
        } else {
            open = Math.abs(getScrollX()) > menuWidth / 2;
        }
        if (open) {
            smoothScrollTo(leftSwipe ? menuWidth : -menuWidth);
        } else {
            smoothClose();
        }
    }

    private void smoothClose() {
        if (openRow == this) {
            openRow = null;
        }
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    private boolean isOpenOrMoving() {
        return getScrollX() != 0;
    }

    /** Whether x (in row coordinates) falls on the visible part of the content, not the menu. */
    private boolean isOnContent(float x) {
        return leftSwipe ? x < getWidth() - getScrollX() : x > -getScrollX();
    }

    private int clampScroll(int scrollX) {
        if (leftSwipe) {
            return Math.max(0, Math.min(scrollX, menuWidth));
        }
        return Math.min(0, Math.max(scrollX, -menuWidth));
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
