/*
 * A ScrollView nested in a MyScrollView that takes over the parent's touch stream at the parent's
 * bottom and hands it back at its own top. At the first measure it finds the nearest MyScrollView
 * ancestor and registers itself as that ancestor's child scroller, so the parent's dispatchToChild
 * forwards events here. When it can no longer scroll up and the finger moves down, it clears the
 * parent's flag and passes the event on as a DOWN.
 */
package com.solretix.carjob.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.solretix.carjob.util.LogUtils;

/**
 * ScrollView到最顶端时将不能再上划
 *
 */
public class NoScrollDownFromTopScrollView extends ScrollView {

	public NoScrollDownFromTopScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	MyScrollView scrollParent;
	boolean scrollParentFound;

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
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		LogUtils.error(getClass().getSimpleName() + " onMeasure");
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (!scrollParentFound) {
			findScrollParent();
			if (scrollParent != null) {
				// Registering makes this view the target of the parent's dispatchToChild; the grid
				// and list variants do not do this.
				scrollParent.setChildScrollView(this);
			}
		}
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
		// While content remains above, the event goes to normal ScrollView handling at the end.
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

			// A positive delta means the finger moved down at the top: lastY 300 and y 320 give
			// 20, and the gesture returns to the parent. lastY is updated on every event.
			float delta = ev.getY() - lastY;
			lastY = ev.getY();
			if (delta > 0) {
				LogUtils.error("向上滑动到顶部了 myScrollView==" + scrollParent);
				if (scrollParent != null) {
					// Relabelled as DOWN so the parent starts a fresh gesture; clearing its flag
					// also resets the parent's needsDownAction for the next handoff.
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
		if (Build.VERSION.SDK_INT < 14) {
			// Before API 14, a positive scroll offset also counts as scrolled.
			if (ViewCompat.canScrollVertically(this, -1) || getScrollY() > 0) {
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
