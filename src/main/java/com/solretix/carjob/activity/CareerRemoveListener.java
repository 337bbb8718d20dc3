package com.solretix.carjob.activity;

import android.view.View;

import com.solretix.carjob.entity.CareerVo;
import com.solretix.carjob.entity.SelectedCity;

/**
 * 删除事件监听器
 */
class CareerRemoveListener implements View.OnClickListener {
	final CareerActivity activity;
	final SelectedCity city;
	final CareerVo vo;
	final CareerVo vo1;
	final CareerVo vo2;

	CareerRemoveListener(CareerActivity activity, SelectedCity city, CareerVo vo,
			CareerVo vo1, CareerVo vo2) {
		this.activity = activity;
		this.city = city;
		this.vo = vo;
		this.vo1 = vo1;
		this.vo2 = vo2;
	}

	@Override
	public void onClick(View view) {
		// Removes the clicked tag and its selection. Each adapter is refreshed only if its list
		// actually held the item.
		this.activity.selectedCareerLayout.removeView(view);
		this.activity.selectedCities.remove(city);
		if (vo != null) {
			if (this.activity.selectedCareerTags.remove(vo)) {
				this.activity.gridAdapter.notifyDataSetChanged();
			}
		}
		if (vo1 != null) {
			if (this.activity.selectedCareerGroups.remove(vo1)) {
				this.activity.careerAdapter.getChildAdapter().notifyDataSetChanged();
			}
		}
		
		if (vo2 != null) {
			if (this.activity.selectedCareers.remove(vo2)) {
				
			}
		}
		// Runs even when vo2 is null.
		this.activity.updateSelectedCount(vo2);
	}

}
