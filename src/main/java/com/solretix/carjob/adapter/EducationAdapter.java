/*
 * Binds one education record to a timeline row. The row shows a "start-end" period, the school,
 * major and degree, and two yes/no fields, then dot and connecting-line decorations chosen by the
 * row's position. Each child view is fetched through ViewFinder's per-row cache, as in the other
 * resume adapters.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.MyResumeEducationItemVo;
import com.solretix.carjob.util.DateUtils;

import java.util.ArrayList;

public class EducationAdapter extends ItemListAdapter<MyResumeEducationItemVo> {

	public EducationAdapter(Context activity, ArrayList<MyResumeEducationItemVo> items) {
		super(activity, R.layout.item_myresume_education, items);
	}

	@Override
	void bindView(int position, View convertView) {

		MyResumeEducationItemVo education = getItem(position);

		TextView item_myresume_education_time = ViewFinder.findViewCached(convertView,
				R.id.item_myresume_education_time);
		ImageView item_myresume_education_button = ViewFinder.findViewCached(convertView,
				R.id.item_myresume_education_button);
		ImageView item_myresume_education_line = ViewFinder.findViewCached(convertView,
				R.id.item_myresume_education_line);
		ImageView item_myresume_education_line_margin = ViewFinder.findViewCached(convertView,
				R.id.item_myresume_education_line_margin);

		// Both dates go through DateUtils.formatYearMonthCn and are joined by a bare hyphen with
		// no spaces.
		item_myresume_education_time.setText(DateUtils.formatYearMonthCn(education.getStart()) + "-"
				+ DateUtils.formatYearMonthCn(education.getEnd()));

		TextView myresume_education_school = ViewFinder.findViewCached(convertView, R.id.myresume_education_school);
		TextView myresume_education_profession = ViewFinder.findViewCached(convertView, R.id.myresume_education_profession);
		TextView myresume_education_degree = ViewFinder.findViewCached(convertView, R.id.myresume_education_degree);
		TextView myresume_education_employ = ViewFinder.findViewCached(convertView, R.id.myresume_education_employ);
		TextView myresume_education_foreign = ViewFinder.findViewCached(convertView, R.id.myresume_education_foreign);

		myresume_education_school.setText(education.getSchool());
		myresume_education_profession.setText(education.getMajor());
		myresume_education_degree.setText(education.getEducation());

		// Only the exact string "1" shows 是 (yes); null or any other value shows 否 (no).
		if ("1".equals(education.getRequire())) {
			myresume_education_employ.setText("是");
		} else {
			myresume_education_employ.setText("否");
		}

		// The overseas flag follows the same rule: only "1" shows yes.
		if ("1".equals(education.getOverseas())) {
			myresume_education_foreign.setText("是");
		} else {
			myresume_education_foreign.setText("否");
		}

		// Row 0 swaps the full line for the margin line and uses the pressed dot. Every later row
		// shows the full line and the unpressed dot.
		if (position == 0) {
			item_myresume_education_button.setImageResource(R.drawable.item_button_pressed);
			item_myresume_education_line_margin.setVisibility(View.VISIBLE);
			item_myresume_education_line.setVisibility(View.GONE);
		} else {
			item_myresume_education_button.setImageResource(R.drawable.item_button_un);
			item_myresume_education_line_margin.setVisibility(View.GONE);
			item_myresume_education_line.setVisibility(View.VISIBLE);
		}

		// The last index by items.size() gets the half-length line. In a one-item list, row 0
		// takes both branches, so the half line is set on a line that is hidden.
		if (position == items.size() - 1) {
			item_myresume_education_line.setBackgroundResource(R.drawable.item_orange_half_line);
		} else {
			item_myresume_education_line.setBackgroundResource(R.drawable.item_orange_line);
		}

	}

}
