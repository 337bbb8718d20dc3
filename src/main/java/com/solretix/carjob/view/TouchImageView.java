/*
 * Shows a drawable fitted and centred in the view, then lets two fingers zoom it between 1x and 4x
 * around their focus and one finger pan it while zoomed. All placement lives in one Matrix that is
 * set as the image matrix. scale tracks the zoom relative to the fitted state, and fit resets both
 * whenever the drawable or the view size changes. Every zoom or pan step goes through applyMatrix,
 * which shifts the image back so no gap opens at the edge of a zoomed image and a smaller image
 * stays centred.
 */
package com.solretix.carjob.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView fitted to its bounds that zooms with two fingers (1x to 4x) and pans while zoomed.
 */
public class TouchImageView extends ImageView {

	private static final float MAX_SCALE = 4f;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float scale = 1f;
	private float lastX, lastY;

	public TouchImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the step so scale stays within 1 to MAX_SCALE: at scale 3 a pinch factor
				// of 1.5 is cut to 4/3, giving exactly 4.
				float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
				scale *= factor;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	/** Centres the whole image in the view at scale 1. */
	private void fit() {
		Drawable d = getDrawable();
		// Called from ImageView's constructor before the fields exist.
		if (scaleDetector == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
			return;
		}
		scale = 1f;
		matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		setImageMatrix(matrix);
	}

	/** Keeps the image covering the view where it is larger, and centred where it is smaller. */
	private void applyMatrix() {
		Drawable d = getDrawable();
		if (d != null) {
			RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			matrix.mapRect(r);
			// The shift is worked out per axis from the image bounds after this zoom or pan has
			// been mapped, then added on top of it.
			matrix.postTranslate(correction(r.left, r.right, getWidth()), correction(r.top, r.bottom, getHeight()));
		}
		setImageMatrix(matrix);
	}

	private static float correction(float start, float end, int size) {
		if (end - start <= size) {
			// When the image is no larger than the view, the shift makes both margins equal: an
			// image at 0..200 in 400 px moves by 100 to 100..300.
			return (size - end - start) / 2;
		}
		if (start > 0) {
			return -start;
		}
		// When the image is larger, a gap at the start or at the end is closed by moving that edge
		// to the view edge; otherwise there is no shift.
		return end < size ? size - end : 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Panning is skipped at 1x and while a pinch runs, but the last position is still
			// updated so the next pan starts without a jump.
			if (scale > 1f && !scaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				applyMatrix();
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The remaining finger continues the pan from where it is.
			int other = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(other);
			lastY = event.getY(other);
			break;
		default:
			break;
		}
		// While zoomed the pager must not take the drag as a page swipe.
		getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
		super.onTouchEvent(event);
		// Always consumes the event so the later events of the gesture keep arriving here.
		return true;
	}
}
