/*
 * Animates a view's layout height each frame and restores its original layout height at the end;
 * the constructor records heights and, for expanding, shrinks the view to 1 px.
 */
package com.solretix.carjob.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a hidden view from 0 to its natural height (type 0), or shrinks a shown view to 0 and
 * hides it (type 1).
 */
public class DrawerAnimation extends Animation {

	private final View view;
	private final boolean expand;
	private final int fullHeight;
	private final int originalHeight;

	public DrawerAnimation(View view, int type) {
		this.view = view;
		expand = type == 0;
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		originalHeight = lp.height;
		if (expand) {
			View parent = (View) view.getParent();
			int width = parent == null ? 0 : parent.getWidth();
			// Measured against the parent width as a maximum, so wrapping content gets its real
			// height; without a laid-out parent the width is unbounded.
			view.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
					: View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			fullHeight = view.getMeasuredHeight();
			// 1 rather than 0, so the view is still drawn and the animation runs.
			lp.height = 1;
			view.setVisibility(View.VISIBLE);
			view.requestLayout();
		} else {
			fullHeight = view.getHeight();
		}
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (interpolatedTime >= 1f) {
			// Putting back the saved layout height, e.g. WRAP_CONTENT, lets the view size itself
			// normally afterwards.
			lp.height = originalHeight;
			if (!expand) {
				view.setVisibility(View.GONE);
			}
		} else {
			// Example: collapsing 200 px at time 0.25 gives 150 px; the floor of 1 keeps the view
			// drawn until the last frame.
			float part = expand ? interpolatedTime : 1f - interpolatedTime;
			lp.height = Math.max(1, (int) (fullHeight * part));
		}
		view.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
