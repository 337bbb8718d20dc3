/*
 * Draws a two-state switch and flips it on each click. Only a click tells the listener;
 * setToggleOn and setToggleOff change the state and redraw without telling it.
 */
package com.solretix.carjob.view.slip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track, orange when on and grey when off, with a white knob. A click
 * flips it and tells the listener.
 */
public class ToggleButton extends View implements View.OnClickListener {

	public interface OnToggleChangedListener {
		void onToggle(boolean on);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();
	private boolean on;
	private OnToggleChangedListener listener;

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setOnToggleChanged(OnToggleChangedListener listener) {
		this.listener = listener;
	}

	/** Switches on without telling the listener. */
	public void setToggleOn() {
		setToggle(true);
	}

	/** Switches off without telling the listener. */
	public void setToggleOff() {
		setToggle(false);
	}

	private void setToggle(boolean on) {
		this.on = on;
		invalidate();
	}

	@Override
	public void onClick(View v) {
		setToggle(!on);
		if (listener != null) {
			// The listener gets the state that was just set.
			listener.onToggle(on);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Asks for 50 by 30 dp unless the parent fixes or limits the size.
		setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		float radius = h / 2;
		track.set(0, 0, getWidth(), h);
		paint.setColor(on ? 0xFFF39800 : Color.LTGRAY);
		canvas.drawRoundRect(track, radius, radius, paint);
		paint.setColor(Color.WHITE);
		// The knob's centre sits one radius in from the left or right end. At 90 by 54 px the
		// radius is 27, so the knob sits at x 27 or 63 and is drawn with radius 27 minus 2 dp (21
		// px at 3x), leaving a ring of track around it.
		float knobX = on ? getWidth() - radius : radius;
		canvas.drawCircle(knobX, radius, radius - 2 * getResources().getDisplayMetrics().density, paint);
	}
}
