/*
 * Binds one work-experience record to a timeline row. The row shows the period as "start-end", the
 * company and the duty, then dot and line decorations picked by the row's position.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.MyResumeExperienceItemVo;
import com.solretix.carjob.util.DateUtils;

import java.util.ArrayList;

/**
 * Passes the item_myresume_experience row layout to the base adapter. bindView only fills in a row
 * view it is handed.
 */
public class ExperienceAdapter extends ItemListAdapter<MyResumeExperienceItemVo> {

	public ExperienceAdapter(Context activity, ArrayList<MyResumeExperienceItemVo> items) {
		super(activity, R.layout.item_myresume_experience, items);
	}

	@Override
	void bindView(int position, View convertView) {

		MyResumeExperienceItemVo experience = getItem(position);

		TextView item_myresume_experience_time = ViewFinder.findViewCached(convertView,
				R.id.item_myresume_experience_time);
		ImageView item_myresume_experience_button = ViewFinder.findViewCached(convertView,
				R.id.item_myresume_experience_button);

		ImageView item_myresume_experience_line = ViewFinder.findViewCached(convertView,
				R.id.item_myresume_experience_line);
		ImageView item_myresume_experience_line_margin = ViewFinder.findViewCached(convertView,
				R.id.item_myresume_experience_line_margin);

		// Each date is formatted by DateUtils.formatYearMonthCn, and the two are joined with a
		// bare hyphen.
		item_myresume_experience_time.setText(DateUtils.formatYearMonthCn(experience.getStart()) + "-"
				+ DateUtils.formatYearMonthCn(experience.getEnd()));

		TextView item_myresume_experience_name = ViewFinder.findViewCached(convertView,
				R.id.item_myresume_experience_name);
		TextView item_myresume_experience_position = ViewFinder.findViewCached(convertView,
				R.id.item_myresume_experience_position);

		item_myresume_experience_name.setText(experience.getCompany());
		item_myresume_experience_position.setText(experience.getDuty());

		// Only row 0 uses the pressed dot and the margin line. The full line is hidden on row 0
		// and visible on every other row.
		if (position == 0) {
			item_myresume_experience_button.setImageResource(R.drawable.item_button_pressed);
			item_myresume_experience_line_margin.setVisibility(View.VISIBLE);
			item_myresume_experience_line.setVisibility(View.GONE);
		} else {
			item_myresume_experience_button.setImageResource(R.drawable.item_button_un);
			item_myresume_experience_line_margin.setVisibility(View.GONE);
			item_myresume_experience_line.setVisibility(View.VISIBLE);
		}

		// The last row, found by comparing with items.size(), gets the half line. In a one-item
		// list this lands on row 0, whose line is GONE.
		if (position == items.size() - 1) {
			item_myresume_experience_line.setBackgroundResource(R.drawable.item_orange_half_line);
		} else {
			item_myresume_experience_line.setBackgroundResource(R.drawable.item_orange_line);
		}
	}

}
