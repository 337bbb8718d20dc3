/*
 * Binds one job application record to a row. The row shows title, pay range, date, city, company
 * and a match-state label, coloured grey or normal by the job's own status, plus a collapsible
 * feedback panel. When a record has feedback, the row gets three things: a nested
 * JobFeedbackAdapter, a detail link handled by JobDetailClickListener, and a row click handled by
 * ExpandToggleListener. The record's expanded flag is the state that ExpandToggleListener and this
 * bind share.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.JobAplyRecordVo;
import com.solretix.carjob.entity.JobFeedBack;
import com.solretix.carjob.util.DateUtils;
import com.solretix.carjob.util.LogUtils;

import java.util.ArrayList;

public class JobBiddingAdapter extends ItemListAdapter<JobAplyRecordVo> {

	/**
	 * Read on every bind. True shows the dotted divider on each row; false, the default, hides it
	 * on each row.
	 */
	boolean showLine;

	public JobBiddingAdapter(Context activity, ArrayList<JobAplyRecordVo> items) {
		super(activity, R.layout.item_my_job_bidding, items);
	}

	@Override
	void bindView(int position, View convertView) {
		JobAplyRecordVo jobVo = getItem(position);

		TextView tvCareerName = ViewFinder.findViewCached(convertView, R.id.tvCareerName);
		TextView wan_tv = ViewFinder.findViewCached(convertView, R.id.myJobbidding_wan);
		tvCareerName.setText(jobVo.getJob_title());

		TextView tvCompensation = ViewFinder.findViewCached(convertView, R.id.tvCompensation);
		// The two pay fields are joined as "low-high"; for example, 8 and 12 give "8-12".
		tvCompensation.setText(String.format("%s-%s", jobVo.getPay_low(), jobVo.getPay_high()));

		TextView tvDate = ViewFinder.findViewCached(convertView, R.id.tvDate);

		tvDate.setText(DateUtils.formatDateWithPattern(jobVo.getUpdate_time(), "yyyy-MM-dd "));

		TextView tvCity = ViewFinder.findViewCached(convertView, R.id.tvCity);

		tvCity.setText(jobVo.getCity());

		TextView tvCompanyName = ViewFinder.findViewCached(convertView, R.id.tvCompanyName);
		tvCompanyName.setText(jobVo.getName());

		View lineDotted = ViewFinder.findViewCached(convertView, R.id.lineDotted);

		if (showLine) {
			lineDotted.setVisibility(View.VISIBLE);
		} else {
			lineDotted.setVisibility(View.GONE);
		}

		TextView tvMatchState = ViewFinder.findViewCached(convertView, R.id.tvMatchState);

		// Status labels are: "2" 已投递 (submitted), "3" 筛选中 (screening), "4" 暂不合适 (not suitable for
		// now), "5" 面试邀约 (interview invitation). Any other value sets no label text here.
		if ("2".equals(jobVo.getStatus())) {
			tvMatchState.setText("已投递");
		} else if ("3".equals(jobVo.getStatus())) {
			tvMatchState.setText("筛选中");
		} else if ("4".equals(jobVo.getStatus())) {
			tvMatchState.setText("暂不合适");
			tvMatchState.setBackgroundResource(R.drawable.rectangle_gray_dark);
			tvMatchState.setTextColor(activity.getResources().getColor(R.color.white));
		} else if ("5".equals(jobVo.getStatus())) {
			tvMatchState.setText("面试邀约");
		}

		TextView tvRecruitState = ViewFinder.findViewCached(convertView, R.id.tvRecruitState);

		// The recruit-state view is hidden on every row.
		tvRecruitState.setVisibility(View.GONE);

		// A job status of "2" greys out every text, adds the finish icon to the title and swaps
		// the pay icon. This block runs after the match-state block, so its dark background
		// overrides any background set there.
		if ("2".equals(jobVo.getJob_status())) {
			tvCareerName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_finish_gray, 0);
			tvMatchState.setBackgroundResource(R.drawable.rectangle_gray_dark);
			setTextColorFromRes(tvCareerName, R.color.pop_btn_pressed);
			setTextColorFromRes(tvCompensation, R.color.pop_btn_pressed);
			setTextColorFromRes(tvDate, R.color.pop_btn_pressed);
			setTextColorFromRes(tvCity, R.color.pop_btn_pressed);
			setTextColorFromRes(tvCompanyName, R.color.pop_btn_pressed);
			setTextColorFromRes(wan_tv, R.color.pop_btn_pressed);
			tvCompensation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_middle_2, 0, 0, 0);
		} else {
			// Clearing the title drawable removes the finish icon a reused row may still carry
			// from a greyed-out record.
			tvCareerName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			setTextColorFromRes(tvCareerName, R.color.list_item_title);
			setTextColorFromRes(tvCompensation, R.color.text_orange);
			setTextColorFromRes(tvDate, R.color.text_gray_general);
			setTextColorFromRes(tvCity, R.color.text_gray_general);
			setTextColorFromRes(tvCompanyName, R.color.text_gray_general);
			setTextColorFromRes(wan_tv, R.color.text_orange);
			tvCompensation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_middle_1, 0, 0, 0);
			// Status "4" keeps its dark background and white text; every other status gets the
			// orange background.
			if ("4".equals(jobVo.getStatus())) {
				tvMatchState.setBackgroundResource(R.drawable.rectangle_gray_dark);
				tvMatchState.setTextColor(activity.getResources().getColor(R.color.white));
			} else {
				tvMatchState.setBackgroundResource(R.drawable.rectangle_orange);
			}
		}

		final ViewGroup llFeedback = ViewFinder.findViewCached(convertView, R.id.llFeedback);

		// Visibility comes from the record, not the view, so a reused row shows the panel only if
		// this record is marked expanded.
		if (jobVo.isExpanded()) {
			llFeedback.setVisibility(View.VISIBLE);
		} else {
			llFeedback.setVisibility(View.GONE);
		}

		// A new JobFeedbackAdapter is built on each bind from this record's feedback list. The
		// toggle listener receives it so it can refresh the nested list before expanding.
		if (jobVo.getFeedback() != null && jobVo.getFeedback().size() > 0) {
			ListView lvFeedback = ViewFinder.findViewCached(convertView, R.id.lvFeedback);
			final JobFeedbackAdapter mAdapter = new JobFeedbackAdapter(activity, jobVo.getFeedback());
			lvFeedback.setAdapter(mAdapter);

			LogUtils.info("jobVo.getFeedback()==" + jobVo.getFeedback().toString());

			TextView tvGotoDetail = ViewFinder.findViewCached(convertView, R.id.tvGotoDetail);

			tvGotoDetail.setOnClickListener(new JobDetailClickListener(this, jobVo));

			convertView.setOnClickListener(new ExpandToggleListener(this, llFeedback, jobVo, mAdapter));
		} else {
			// A recycled row drops the listeners it got for an earlier record.
			ViewFinder.findViewCached(convertView, R.id.tvGotoDetail).setOnClickListener(null);
			convertView.setOnClickListener(null);
		}
	}

	/**
	 * Resolves a color resource through the activity's resources and applies it as the text color.
	 */
	private void setTextColorFromRes(TextView tv, int id) {
		tv.setTextColor(activity.getResources().getColor(id));
	}

	/**
	 * Lists one record's feedback entries as a timeline. Each entry shows its content, its
	 * creation time, and a dot and line.
	 */
	class JobFeedbackAdapter extends ItemListAdapter<JobFeedBack> {

		public JobFeedbackAdapter(Context activity, ArrayList<JobFeedBack> items) {
			super(activity, R.layout.item_job_feed_back, items);
		}

		@Override
		void bindView(int position, View convertView) {
			JobFeedBack jfb = getItem(position);

			TextView tvFeedContent = ViewFinder.findViewCached(convertView, R.id.tvFeedContent);
			tvFeedContent.setText(jfb.getContent());

			TextView tvDate = ViewFinder.findViewCached(convertView, R.id.tvDate);
			tvDate.setText(DateUtils.formatDateTimeCn(jfb.getCreate_time()));

			ImageView ivCircle = ViewFinder.findViewCached(convertView, R.id.ivCircle);

			ImageView ivLine = ViewFinder.findViewCached(convertView, R.id.ivLine);

			// The last entry, found by getCount(), gets the half line, and the first gets the
			// pressed dot. A single entry therefore gets both.
			if (position == getCount() - 1) {
				ivLine.setBackgroundResource(R.drawable.item_orange_half_line);
			} else {
				ivLine.setBackgroundResource(R.drawable.item_orange_line);
			}

			if (position == 0) {
				ivCircle.setImageResource(R.drawable.item_button_pressed);
			} else {
				ivCircle.setImageResource(R.drawable.item_button_un);
			}
		}

	}

}
