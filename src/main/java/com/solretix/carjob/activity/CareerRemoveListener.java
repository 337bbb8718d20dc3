/*
 * Click handler for one selected-career tag. Tapping the tag view removes it from the layout and
 * undoes the selection in each of the activity's tracking collections. All three career levels are
 * optional. Each non-null level is removed from its own collection, and the adapter showing that
 * level is refreshed only when something was actually removed.
 */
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
	final CareerVo thirdCareer;
	final CareerVo secondCareer;
	final CareerVo firstCareer;

	CareerRemoveListener(CareerActivity activity, SelectedCity city, CareerVo thirdCareer,
			CareerVo secondCareer, CareerVo firstCareer) {
		this.activity = activity;
		this.city = city;
		this.thirdCareer = thirdCareer;
		this.secondCareer = secondCareer;
		this.firstCareer = firstCareer;
	}

	@Override
	public void onClick(View view) {
		// The clicked view is the tag itself, so the tag removes itself from the layout.
		this.activity.selectedCareerLayout.removeView(view);
		this.activity.selectedCities.remove(city);
		if (thirdCareer != null) {
			if (this.activity.selectedCareerTags.remove(thirdCareer)) {
				this.activity.gridAdapter.notifyDataSetChanged();
			}
		}
		if (secondCareer != null) {
			if (this.activity.selectedCareerGroups.remove(secondCareer)) {
				this.activity.careerAdapter.getChildAdapter().notifyDataSetChanged();
			}
		}
		
		if (firstCareer != null) {
			if (this.activity.selectedCareers.remove(firstCareer)) {
				
			}
		}
		// Runs even when firstCareer is null.
		this.activity.updateSelectedCount(firstCareer);
	}

}
