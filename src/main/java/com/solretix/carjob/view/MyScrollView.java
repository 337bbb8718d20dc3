/*
 * A ScrollView that hands the touch stream to one registered child scroller once it reaches its
 * own bottom. onScrollChanged pins the position at maxScrollY and sets disallowIntercept;
 * onInterceptTouchEvent then returns false, and onTouchEvent forwards events through
 * dispatchToChild, injecting a DOWN first and shifting coordinates into the child's frame. The
 * NoScrollDownFromTop views give control back by clearing the flag and calling onTouchEvent when
 * they reach their own top. After each layout, maxScrollY is reset, and the child is scrolled back
 * to its top while this view is not at its bottom.
 */
package com.solretix.carjob.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.solretix.carjob.util.LogUtils;

/**
 * ScrollView及其子View均有滑动效果时，尽可能让子View滑动，子View滑动到底时再由自己接管触屏事件
 *
 */
public class MyScrollView extends ScrollView {

    private OnScrollListener scrollListener;

    /**
     * 滚动监听
     *
     */
    public interface OnScrollListener {
    }

    public MyScrollView(Context context) {
        super(context, null);
        init();
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * True while the registered child, not this view, should take the touch stream; volatile, so a
     * write on one thread is seen by another.
     */
    volatile boolean disallowIntercept;

    /**
     * 设置此ScrollView自己不接管事件
     */
    public void setDisallowInterceptTouchEvent(boolean disallowInterceptTouchEvent) {
        LogUtils.error("setDisallowInterceptTouchEvent " + disallowInterceptTouchEvent);
        disallowIntercept = disallowInterceptTouchEvent;
        // Besides setting the flag, asks every ancestor to stop intercepting as well.
        requestDisallowInterceptTouchEvent(disallowInterceptTouchEvent);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    int maxScrollY = -1;

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        LogUtils.error("MyScrollView.onScrollChanged " + t);
        super.onScrollChanged(l, t, oldl, oldt);
        // Computed on the first scroll change after each layout. With a range of 3000 and height
        // 1200 it is 1800; content growth or a new size lays this view out again, which clears it.
        if (maxScrollY < 0) {
            maxScrollY = computeVerticalScrollRange() - getHeight();
        }
        // At or past the bottom, the position is pinned to maxScrollY and touches move to the
        // child; anywhere above that, this view keeps them.
        if (t >= maxScrollY) {
            LogUtils.error(getClass().getSimpleName() + " overScroll " + t);
            scrollTo(0, maxScrollY);
            setDisallowInterceptTouchEvent(true);
        } else {
            setDisallowInterceptTouchEvent(false);
        }
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LogUtils.error(getClass().getSimpleName() + " onLayout changed==" + changed);
        // The requestChildFocus override only logs, so this call moves no scroll position.
        requestChildFocus(getChildAt(0), null);
        super.onLayout(changed, l, t, r, b);
        maxScrollY = -1;
        LogUtils.error("after MyScrollView.onLayout getScrollY()==" + getScrollY());
        // If this view is not at its bottom, the child is sent back to its top, so a later handoff
        // begins from the child's first row.
        if (childScrollView != null && canScrollDown()) {
            LogUtils.error(getClass().getSimpleName() + " 未滑动到底部");
            if (canScrollUp(childScrollView)) {
                if (childScrollView instanceof AbsListView) {
                    ((AbsListView) childScrollView).setSelection(0);
                } else {
                    childScrollView.scrollTo(0, 0);
                }
            }
        }
    }

    /**
     * Not calling super stops ScrollView from scrolling to bring a focused child into view.
     */
    public void requestChildFocus(View child, View focused) {
        LogUtils.error(getClass().getSimpleName() + " requestChildFocus");
    }

    public void scrollTo(int x, int y) {
        LogUtils.error(getClass().getSimpleName() + " scrollTo");
        super.scrollTo(x, y);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        LogUtils.error(getClass().getSimpleName() + ".onSizeChanged");
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtils.error(getClass().getSimpleName() + " onInterceptTouchEvent");
        if (disallowIntercept) {
            // super still sees the event so its gesture tracking stays current, but returning
            // false lets the events pass on to the children.
            super.onInterceptTouchEvent(ev);
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    ViewGroup childScrollView;

    public void setChildScrollView(ViewGroup childScrollView) {
        this.childScrollView = childScrollView;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // A null result means touches are not being handed to the child, so normal ScrollView
        // handling follows.
        Boolean handled = dispatchToChild(ev);
        if (handled != null) {
            return handled;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("disallowInterceptTouchEvent==" + disallowIntercept);
            handled = dispatchToChild(ev);
            return handled != null ? handled : true;
        }
    }

    /**
     * 是否需要向子View注入ACTION_DOWN动作，disallowIntercept=true且刚刚从上一状态过来需要
     */
    boolean needsDownAction = true;

    @Nullable
    private Boolean dispatchToChild(MotionEvent ev) {
        Boolean handled;
        if (disallowIntercept) {//子View滑动
            if (childScrollView != null) {
                if (needsDownAction) {//刚刚从上一状态切换到子View
                    needsDownAction = false;
                    // The action is changed on the caller's event object itself, so the first
                    // forwarded MOVE reaches the child as a DOWN and starts its gesture.
                    ev.setAction(MotionEvent.ACTION_DOWN);//必须先注入一个down动作
                }
                // The child reads the event in its own coordinates: each parent's scroll, less the
                // position of the view below it, from this view down to the child (a child no longer
                // under this view stops the walk at its top).
                float dx = 0, dy = 0;
                // Example: content at top 0, the child at top 1500 inside it, and this view
                // scrolled to 1800. dy is (0 − 1500) + (1800 − 0) = 300, so a touch at y 100 here
                // reaches the child at y 400.
                for (View v = childScrollView; v != this && v.getParent() instanceof View; v = (View) v.getParent()) {
                    dx += ((View) v.getParent()).getScrollX() - v.getLeft();
                    dy += ((View) v.getParent()).getScrollY() - v.getTop();
                }
                ev.offsetLocation(dx, dy);
                handled = childScrollView.dispatchTouchEvent(ev);
                // Undoes the shift so the event keeps this view's coordinates afterwards.
                ev.offsetLocation(-dx, -dy);
            } else {
                try {
                    handled = super.onTouchEvent(ev);
                } catch (Exception e) {
                    LogUtils.error("disallowInterceptTouchEvent and mChildScrollView==null");
                    e.printStackTrace();
                    handled = true;
                }
            }
        } else {
            // Re-armed so the next handoff to the child again starts with an injected DOWN.
            needsDownAction = true;
            handled = null;
        }
        return handled;
    }

    public boolean canScrollDown() {
        boolean result;
        // Before API 14, the scroll position is also compared with the computed bottom.
        if (Build.VERSION.SDK_INT < 14) {
            if (maxScrollY < 0) {
                maxScrollY = computeVerticalScrollRange() - getHeight();
            }
            if (ViewCompat.canScrollVertically(this, 1) || getScrollY() < maxScrollY) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = ViewCompat.canScrollVertically(this, 1);
        }
        return result;
    }

    public boolean canScrollUp(View scrollView) {
        boolean result;
        if (Build.VERSION.SDK_INT < 14) {
            if (scrollView instanceof AbsListView) {
                AbsListView listView = (AbsListView) scrollView;
                // Before API 14, a list counts as scrolled when its first visible row is past
                // position 0 or sits above the top padding; an empty list never does.
                if (listView.getChildCount() > 0
                        && (listView.getFirstVisiblePosition() > 0 || listView
                        .getChildAt(0).getTop() < listView.getPaddingTop())) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                if (ViewCompat.canScrollVertically(scrollView, -1) || scrollView.getScrollY() > 0) {
                    result = true;
                } else {
                    result = false;
                }
            }

        } else {
            result = ViewCompat.canScrollVertically(scrollView, -1);
        }
        return result;
    }
}
