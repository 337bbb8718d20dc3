/*
 * An AbPullListView subclass that, when it is at its top and the finger moves down, hands the
 * gesture to its nearest MyScrollView ancestor. The ancestor is looked up once, at the first
 * measure or touch; the list never registers itself as that ancestor's child scroller. Over-scroll
 * effects are turned off.
 */
package com.solretix.carjob.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.view.pullview.AbPullListView;

/**
 * ListView到最顶端时将不能再上划
 *
 */
public class NoScrollDownFromTopListView extends AbPullListView {

	public NoScrollDownFromTopListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	MyScrollView scrollParent;
	boolean scrollParentFound;

	/**
	 * Takes the nearest MyScrollView ancestor. scrollParentFound is set even when none exists, so
	 * the walk runs once.
	 */
	private void findScrollParent() {
		ViewParent parent = getParent();
		while (parent instanceof View) {
			View ancestor = (View) parent;
			parent = ancestor.getParent();
			if (ancestor instanceof MyScrollView) {
				scrollParent = (MyScrollView) ancestor;
				break;
			}
		}
		scrollParentFound = true;
	}

	@Override
	public void setPullRefreshEnable(boolean pullRefreshEnable) {
		// Assigns the inherited flag without calling the superclass method.
		pullRefreshEnabled = pullRefreshEnable;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (!scrollParentFound) {
			findScrollParent();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		LogUtils.error(getClass().getSimpleName() + " onLayout ");
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	float lastY;

	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollParent == null && !scrollParentFound) {
			findScrollParent();
		}
		// While rows remain above, the event goes to the normal list handling at the end.
		if (canScrollUp()) {
		} else {
			// 判断是否继续向上滚动
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getY(); // 记录开始位置
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			default:
				break;
			}

			// A positive delta means the finger moved down while at the top: lastY 300 and y 320
			// give 20, so the gesture goes to the parent. lastY is updated on every event.
			float delta = ev.getY() - lastY;
			lastY = ev.getY();
			if (delta > 0) {
				LogUtils.error("向上滑动到顶部了 myScrollView==" + scrollParent);
				if (scrollParent != null) {
					// Relabelled as DOWN so the parent starts a fresh gesture, after its flag is
					// cleared so it intercepts and scrolls again.
					ev.setAction(MotionEvent.ACTION_DOWN);
					scrollParent.setDisallowInterceptTouchEvent(false);
					return scrollParent.onTouchEvent(ev);
				}
			}
		}
		return super.onTouchEvent(ev);
	}

	public boolean canScrollUp() {
		boolean result;
		// Before API 14, the list counts as scrolled when its first visible row is past position 0
		// or sits above the top padding; an empty list never does.
		if (Build.VERSION.SDK_INT < 14) {
			if (getChildCount() > 0
					&& (getFirstVisiblePosition() > 0 || getChildAt(0)
							.getTop() < getPaddingTop())) {
				result = true;
			} else {
				result = false;
			}
		} else {
			result = ViewCompat.canScrollVertically(this, -1);
		}
		return result;
	}

	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}
}
