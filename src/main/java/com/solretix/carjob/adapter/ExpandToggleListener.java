/*
 * Toggles a record's feedback panel when its row is tapped. The panel is animated with
 * DrawerAnimation, and the new state is written into the record's expanded flag. JobBiddingAdapter
 * reads that flag to restore the panel's visibility each time the row is bound.
 */
package com.solretix.carjob.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.solretix.carjob.entity.JobAplyRecordVo;
import com.solretix.carjob.view.DrawerAnimation;

class ExpandToggleListener implements View.OnClickListener {

	final JobAplyRecordVo item;
	final JobBiddingAdapter owner;
	final ViewGroup group;
	final JobBiddingAdapter.JobFeedbackAdapter adapter;

	ExpandToggleListener(JobBiddingAdapter owner, ViewGroup group, JobAplyRecordVo item,
			JobBiddingAdapter.JobFeedbackAdapter adapter) {
		this.owner = owner;
		this.group = group;
		this.item = item;
		this.adapter = adapter;
	}

	private void  animateView(View target, int type) {
		Animation animation = new DrawerAnimation(target, type);
		// Duration is in milliseconds, as Android's Animation API defines it.
		animation.setDuration(500);
		target.startAnimation(animation);
	}

	@Override
	public void onClick(View v) {
		// The panel's current visibility decides the direction. If it is visible, the record is
		// marked collapsed and type 1 is used; otherwise the record is marked expanded and type 0
		// is used.
		if (group.getVisibility() == View.VISIBLE) {
			animateView(group, 1);
			item.setExpanded(false);
		} else {
			adapter.notifyDataSetChanged();
			animateView(group, 0);
			item.setExpanded(true);
		}
	}
}
