/*
 * Draws a white stroke rectangle one dp wide after its children, so the outline sits on top of
 * them.
 */
package com.solretix.carjob.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that holds one pager page and draws a thin outline around it.
 */
public class OutlineContainer extends FrameLayout {

	private final Paint paint = new Paint();

	public OutlineContainer(Context context) {
		this(context, null);
	}

	public OutlineContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(getResources().getDisplayMetrics().density);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// A stroke is centred on its path, so insetting by half its width keeps the whole line
		// inside the view; at density 2 the inset is 1 px.
		float half = paint.getStrokeWidth() / 2;
		canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
	}
}
