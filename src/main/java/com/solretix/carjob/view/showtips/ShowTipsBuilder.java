/*
 * Writes each option straight into one ShowTipsView made at construction, and build returns that
 * same view. Nothing is read until show runs place.
 */
package com.solretix.carjob.view.showtips;

import android.app.Activity;
import android.view.View;

/**
 * Fluent setup of a {@link ShowTipsView}.
 */
public class ShowTipsBuilder {

	private final ShowTipsView view;

	public ShowTipsBuilder(Activity activity) {
		view = new ShowTipsView(activity);
	}

	public ShowTipsBuilder setTarget(View target) {
		// Without a target the hole stays empty: no cut-out is drawn and the content sits at the
		// top.
		view.target = target;
		return this;
	}

	/** Content shown next to the target instead of the title and description images. */
	public ShowTipsBuilder setContentView(View content) {
		view.content = content;
		return this;
	}

	public ShowTipsBuilder setTitleImage(int resId) {
		// A resource id of 0 adds no image to the panel.
		view.titleImage = resId;
		return this;
	}

	public ShowTipsBuilder setDescriptionImage(int resId) {
		view.descriptionImage = resId;
		return this;
	}

	/** Milliseconds between show() and the overlay appearing. */
	public ShowTipsBuilder setDelay(int delay) {
		view.delay = delay;
		return this;
	}

	/** Distance in dp between the target and the content. */
	public ShowTipsBuilder setOffset(int offset) {
		view.offset = offset;
		return this;
	}

	/** Whether a touch outside the content closes the overlay. */
	public ShowTipsBuilder setDismissOnTouch(boolean dismiss) {
		view.dismissOnTouch = dismiss;
		return this;
	}

	public ShowTipsView build() {
		return view;
	}
}
