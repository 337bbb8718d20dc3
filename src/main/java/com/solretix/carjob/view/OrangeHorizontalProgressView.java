/*
 * Draws two rectangles each frame: the full track, then the filled part sized by percent.
 */
package com.solretix.carjob.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar: an orange part over a grey track.
 */
public class OrangeHorizontalProgressView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float percent;

	public OrangeHorizontalProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** @param percent 0 to 1 */
	public void setRangePercent(float percent) {
		// Clamped to 0..1, so out-of-range values draw an empty or full bar; invalidate asks for a
		// redraw.
		this.percent = Math.max(0, Math.min(1, percent));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(0xFFE5E5E5);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(0xFFF39800);
		// Example: width 300 at 0.4 fills 120 px from the left edge.
		canvas.drawRect(0, 0, getWidth() * percent, getHeight(), paint);
	}
}
