/*
 * Applies a cube-like rotation when CubeOut is chosen and keeps a position-to-object map; callers
 * register page objects with setObjectForPosition, and findViewFromObject asks the adapter which
 * current child belongs to one.
 */
package com.solretix.carjob.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager with a page transition effect, which also remembers the page object of each position.
 */
public class JazzyViewPager extends ViewPager {

	public enum TransitionEffect {
		Standard, CubeOut
	}

	private final Map<Integer, Object> objects = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		// Standard passes a null transformer, which removes any effect set before.
		setPageTransformer(false, effect == TransitionEffect.CubeOut ? new CubeOutTransformer() : null);
	}

	public void setObjectForPosition(Object object, int position) {
		objects.put(position, object);
	}

	/** The child view that holds the object given for this position, or null. */
	public View findViewFromObject(int position) {
		Object object = objects.get(position);
		PagerAdapter adapter = getAdapter();
		if (object == null || adapter == null) {
			return null;
		}
		// Only attached children are searched, so a page the pager has removed gives null.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (adapter.isViewFromObject(child, object)) {
				return child;
			}
		}
		return null;
	}

	/** Pages turn like the outer faces of a cube. */
	static class CubeOutTransformer implements PageTransformer {
		@Override
		public void transformPage(View page, float position) {
			// Left pages pivot on their right edge and others on their left, keeping the shared
			// edge joined; clamping position to ±1 caps rotation at 90 degrees.
			page.setPivotX(position < 0 ? page.getWidth() : 0);
			page.setPivotY(page.getHeight() * 0.5f);
			page.setRotationY(Math.max(-1, Math.min(1, position)) * 90f);
		}
	}
}
