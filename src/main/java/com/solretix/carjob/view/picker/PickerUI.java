/*
 * Slides a single-choice list up from the bottom and reports a picked row to the listener with
 * this view's id, the row's position and its text. setSettings must run before use: it builds the
 * adapter over the settings' item list and picks the row layout, while the default settings hold
 * an empty list. slide toggles on the current visibility, so one method both opens and closes the
 * panel.
 */
package com.solretix.carjob.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Panel with a list of choices that slides up from the bottom; picking one reports it to the
 * listener. Hidden until {@link #slide(int)}.
 */
public class PickerUI extends LinearLayout {

	public interface PickerUIItemClickListener {
		/** @param which the id of the PickerUI view */
		void onItemClickPickerUI(int which, int position, String valueResult);
	}

	private final ListView list;
	private PickerUISettings settings = new PickerUISettings.Builder().withItems(new ArrayList<String>()).build();
	private PickerUIItemClickListener listener;

	public PickerUI(Context context) {
		this(context, null);
	}

	public PickerUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		list = new ListView(context);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (settings.autoDismiss) {
					// The panel is visible when a row is clicked, so this call closes it; the
					// listener is told afterwards.
					slide(-1);
				}
				if (listener != null) {
					listener.onItemClickPickerUI(getId(), position, settings.items.get(position));
				}
			}
		});
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setVisibility(GONE);
	}

	public void setSettings(PickerUISettings settings) {
		this.settings = settings;
		// The single-choice row layout shows the check that slide sets with setItemChecked.
		int row = settings.showSelected ? android.R.layout.simple_list_item_single_choice
				: android.R.layout.simple_list_item_1;
		list.setAdapter(new ArrayAdapter<String>(getContext(), row, settings.items));
		setBackgroundColor(settings.backgroundColor);
	}

	public void setOnClickItemPickerUIListener(PickerUIItemClickListener listener) {
		this.listener = listener;
	}

	/** Opens the panel, or closes it when it is open. */
	public void slide() {
		slide(-1);
	}

	/** Opens the panel with the given row picked and in view, or closes it when it is open. */
	public void slide(int position) {
		// Visibility decides the direction; during an animated close the panel stays VISIBLE until
		// the animation ends.
		boolean open = getVisibility() != VISIBLE;
		if (open && position >= 0 && position < list.getCount()) {
			list.setItemChecked(position, true);
			list.setSelection(position);
		}
		if (open) {
			setVisibility(VISIBLE);
		} else if (!settings.animated) {
			setVisibility(GONE);
		}
		if (settings.animated) {
			Animation move = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, open ? 1 : 0, Animation.RELATIVE_TO_SELF, open ? 0 : 1);
			move.setDuration(300);
			if (!open) {
				// Hidden only at the end, since a hidden view does not draw its animation.
				move.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						setVisibility(GONE);
					}
				});
			}
			startAnimation(move);
		}
	}
}
