/*
 * Dims the whole window except a rounded cut-out around the target, and places a tip panel next to
 * it. show posts to the decor view after the delay. Only then does place read the target's window
 * position, build the image panel if no content was given, and add the overlay over everything.
 * onDraw fills the screen and the hole as one even-odd path, so the hole stays undimmed, then
 * outlines the hole in white.
 */
package com.solretix.carjob.view.showtips;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Guide overlay added to the window's decor view: it dims the screen except a hole around the
 * target and shows its content (a given view, or title and description images with a button)
 * below or above the target. Built by {@link ShowTipsBuilder}.
 */
public class ShowTipsView extends RelativeLayout {

	View target;
	View content;
	int titleImage;
	int descriptionImage;
	int delay;
	int offset;
	boolean dismissOnTouch;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path shade = new Path();
	private final RectF hole = new RectF();

	public ShowTipsView(Context context) {
		super(context);
		setWillNotDraw(false);
		// A clickable view consumes touches, so the screen below gets none while the overlay is
		// up.
		setClickable(true);
		shade.setFillType(Path.FillType.EVEN_ODD);
	}

	/** Adds the overlay to the activity's window after the delay. */
	public void show(Activity activity) {
		final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		decor.postDelayed(new Runnable() {
			@Override
			public void run() {
				place(decor);
				decor.addView(ShowTipsView.this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
		}, delay);
	}

	private void place(ViewGroup decor) {
		float density = getResources().getDisplayMetrics().density;
		int[] loc = new int[2];
		if (target != null) {
			target.getLocationInWindow(loc);
			hole.set(loc[0], loc[1], loc[0] + target.getWidth(), loc[1] + target.getHeight());
			// Negative insets grow the hole by 4 dp on every side, so the outline does not touch
			// the target.
			hole.inset(-4 * density, -4 * density);
		}
		if (content == null) {
			content = imagePanel();
		}
		// Adding is skipped when the content already has a parent, so a second show does not add
		// it twice.
		if (content.getParent() == null) {
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			int gap = (int) (offset * density);
			// A hole in the upper half puts the content below it; otherwise the content goes
			// above. For example, with the decor 1920 px high and the hole at 1500..1600, the
			// centre 1550 is past 960, so the content is aligned to the bottom with a bottomMargin
			// of 420 plus the gap.
			if (hole.centerY() <= decor.getHeight() / 2) {
				lp.topMargin = (int) hole.bottom + gap;
			} else {
				lp.addRule(ALIGN_PARENT_BOTTOM);
				lp.bottomMargin = decor.getHeight() - (int) hole.top + gap;
			}
			addView(content, lp);
		}
	}

	private View imagePanel() {
		LinearLayout panel = new LinearLayout(getContext());
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.CENTER_HORIZONTAL);
		for (int res : new int[] { titleImage, descriptionImage }) {
			if (res != 0) {
				ImageView image = new ImageView(getContext());
				image.setImageResource(res);
				panel.addView(image);
			}
		}
		Button ok = new Button(getContext());
		ok.setText("知道了");
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click listener set on the overlay decides; without one the overlay closes.
				if (!performClick()) {
					dismiss();
				}
			}
		});
		panel.addView(ok);
		return panel;
	}

	void dismiss() {
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dismissOnTouch) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				dismiss();
			}
			// Every event is consumed, and the overlay closes when the finger is released.
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		shade.reset();
		shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
		if (!hole.isEmpty()) {
			// The corner radius is a quarter of the hole's height; the even-odd fill leaves this
			// area unpainted.
			shade.addRoundRect(hole, hole.height() / 4, hole.height() / 4, Path.Direction.CW);
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xB0000000);
		canvas.drawPath(shade, paint);
		if (!hole.isEmpty()) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
			paint.setColor(Color.WHITE);
			canvas.drawRoundRect(hole, hole.height() / 4, hole.height() / 4, paint);
		}
	}
}
