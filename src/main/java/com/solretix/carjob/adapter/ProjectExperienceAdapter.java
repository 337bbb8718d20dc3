/*
 * Binds one project-experience record to a timeline row. The row shows the period, project name,
 * title and duty text, then dot and line decorations chosen by the row's position.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.MyResumeProjectExperienceItemVo;
import com.solretix.carjob.util.DateUtils;

import java.util.ArrayList;

/**
 * Passes the item_myresume_project_experience row layout to the base adapter and fills each record
 * into a row view it is handed.
 */
public class ProjectExperienceAdapter extends ItemListAdapter<MyResumeProjectExperienceItemVo> {

	public ProjectExperienceAdapter(Context activity, ArrayList<MyResumeProjectExperienceItemVo> items) {
		super(activity, R.layout.item_myresume_project_experience, items);
	}

	@Override
	void bindView(int position, View convertView) {

		MyResumeProjectExperienceItemVo projectExperience = getItem(position);

		ImageView item_myresume_project_button = ViewFinder.findViewCached(convertView,
				R.id.item_myresume_project_button);
		ImageView item_myresume_project_line = ViewFinder.findViewCached(convertView,
				R.id.item_myresume_project_line);
		ImageView item_myresume_project_line_margin = ViewFinder.findViewCached(convertView,
				R.id.item_myresume_project_line_margin);

		TextView item_myresume_work_time = ViewFinder.findViewCached(convertView,
				R.id.item_myresume_project_time);

		// The period is "start-end". Each side is formatted by DateUtils.formatYearMonthCn, with a
		// bare hyphen between.
		item_myresume_work_time.setText(DateUtils.formatYearMonthCn(projectExperience.getStart()) + "-"
				+ DateUtils.formatYearMonthCn(projectExperience.getEnd()));

		TextView myresume_project_name = ViewFinder.findViewCached(convertView,	R.id.myresume_project_name);
		myresume_project_name.setText(projectExperience.getName());

		TextView myresume_project_position = ViewFinder.findViewCached(convertView,
				R.id.myresume_project_position);

		// The title goes into the position view, and the duty goes into the description view.
		myresume_project_position.setText(projectExperience.getTitle());
		TextView myresume_project_desc = ViewFinder.findViewCached(convertView,	R.id.myresume_project_desc);
		myresume_project_desc.setText(projectExperience.getDuty());

		// Row 0 gets the pressed dot and the margin line, with the full line hidden. Every other
		// row shows the full line and the unpressed dot.
		if (position == 0) {
			item_myresume_project_line_margin.setVisibility(View.VISIBLE);
			item_myresume_project_line.setVisibility(View.GONE);
			item_myresume_project_button.setImageResource(R.drawable.item_button_pressed);
		} else {
			item_myresume_project_button.setImageResource(R.drawable.item_button_un);
			item_myresume_project_line_margin.setVisibility(View.GONE);
			item_myresume_project_line.setVisibility(View.VISIBLE);
		}

		// The last index by items.size() gets the half line. In a one-item list this lands on row
		// 0's hidden line.
		if (position == items.size() - 1) {
			item_myresume_project_line.setBackgroundResource(R.drawable.item_orange_half_line);
		} else {
			item_myresume_project_line.setBackgroundResource(R.drawable.item_orange_line);
		}
	}

}
