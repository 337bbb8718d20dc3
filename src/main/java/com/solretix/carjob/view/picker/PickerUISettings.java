/*
 * Holds a fixed set of options copied field by field from a Builder and read directly by PickerUI
 * through package access. The Builder starts with a white background and with auto-dismiss,
 * animation and check marks all on.
 */
package com.solretix.carjob.view.picker;

import android.graphics.Color;

import java.util.List;

/**
 * Options of a {@link PickerUI}, made with {@link Builder}.
 */
public class PickerUISettings {

	final List<String> items;
	final int backgroundColor;
	final boolean autoDismiss;
	final boolean animated;
	final boolean showSelected;

	private PickerUISettings(Builder b) {
		// The list reference itself is kept, so the adapter that PickerUI builds shows this same
		// list.
		items = b.items;
		backgroundColor = b.backgroundColor;
		autoDismiss = b.autoDismiss;
		animated = b.animated;
		showSelected = b.showSelected;
	}

	public static class Builder {
		/**
		 * Stays null unless withItems is called.
		 */
		private List<String> items;
		private int backgroundColor = Color.WHITE;
		private boolean autoDismiss = true;
		private boolean animated = true;
		private boolean showSelected = true;

		public Builder withItems(List<String> items) {
			this.items = items;
			return this;
		}

		public Builder withBackgroundColor(int color) {
			backgroundColor = color;
			return this;
		}

		/** Hide the panel once an item is picked. */
		public Builder withAutoDismiss(boolean autoDismiss) {
			this.autoDismiss = autoDismiss;
			return this;
		}

		/** Slide the panel in and out instead of showing and hiding it at once. */
		public Builder withAnimation(boolean animated) {
			this.animated = animated;
			return this;
		}

		/** Mark the picked row with a check. */
		public Builder withShowSelected(boolean showSelected) {
			this.showSelected = showSelected;
			return this;
		}

		public PickerUISettings build() {
			return new PickerUISettings(this);
		}
	}
}
