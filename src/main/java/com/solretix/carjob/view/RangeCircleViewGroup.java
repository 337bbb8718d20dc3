/*
 * Draws its own ring in onDraw and centres every child inside it. The 4 dp stroke sets both the
 * minimum size and the room kept around children, and setRangePercent clamps the value and
 * redraws.
 */
package com.solretix.carjob.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ring whose orange arc shows a percentage; children (e.g. a TextView) are centred inside.
 */
public class RangeCircleViewGroup extends ViewGroup {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final float stroke;
	private float percent;

	public RangeCircleViewGroup(Context context) {
		this(context, null);
	}

	public RangeCircleViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		stroke = 4 * getResources().getDisplayMetrics().density;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		// A ViewGroup skips onDraw by default; this turns drawing on so the ring appears.
		setWillNotDraw(false);
	}

	/** @param percent 0 to 1 */
	public void setRangePercent(float percent) {
		this.percent = Math.max(0, Math.min(1, percent));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		// At least 12 strokes across, otherwise the larger child side plus two strokes each side;
		// density 2, stroke 8, child 80x40 gives 112.
		int size = (int) (12 * stroke);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			size = Math.max(size, (int) (Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()) + 4 * stroke));
		}
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each child is centred on its own, so several children overlap.
			int left = (r - l - child.getMeasuredWidth()) / 2;
			int top = (b - t - child.getMeasuredHeight()) / 2;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		// The ring fits the centred square of the smaller side, inset by half the stroke so the
		// line is not clipped.
		float left = (getWidth() - size) / 2 + stroke / 2;
		float top = (getHeight() - size) / 2 + stroke / 2;
		oval.set(left, top, left + size - stroke, top + size - stroke);
		paint.setColor(0xFFE5E5E5);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(0xFFF39800);
		// Starting at -90 degrees puts 0 at the top, and the arc runs clockwise; 0.25 draws 90
		// degrees.
		canvas.drawArc(oval, -90, 360 * percent, false, paint);
	}
}
