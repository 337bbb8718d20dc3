/*
 * Handles taps on a second-level career inside the open group. If that career has third-level
 * children, they are shown in a popup grid, and taps there go to CareerSubItemClickListener.
 * Otherwise the second-level career itself is added as a selection, subject to the three-item cap.
 * The tapped position is also stored in secondCareerIndex, where the sub-item listener reads it
 * later.
 */
package com.solretix.carjob.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solretix.carjob.entity.CareerVo;
import com.solretix.carjob.entity.SelectedCity;

import java.util.ArrayList;

/**
 * Grid点击事件监听类
 */
class CareerItemClickListener implements AdapterView.OnItemClickListener {

	final CareerActivity activity;

	CareerItemClickListener(CareerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// These two lines run before any check, so the child highlight and the stored index change
		// even when the cap later blocks the selection.
		this.activity.careerAdapter.setChildSelectedPosition(position);
		this.activity.secondCareerIndex = position;
		
		int currentCareerIndex = this.activity.careerAdapter.getSelectedGroup();
		CareerVo groupCareer = this.activity.careerAdapter.findChild(currentCareerIndex, position);
		//判断箭头方向
		if (position % 2 == 0) {
			this.activity.leftArrow.setVisibility(View.VISIBLE);
			this.activity.rightArrow.setVisibility(View.GONE);
		} else {
			this.activity.leftArrow.setVisibility(View.GONE);
			this.activity.rightArrow.setVisibility(View.VISIBLE);
		}
		
		ArrayList<CareerVo> childCareers = new ArrayList<CareerVo>();
		// Scans every third-level item and keeps those whose p_id equals the tapped career's id.
		// These become the popup's grid contents.
		for (CareerVo career : this.activity.careerAdapter.getLevel3Items()) {
			//取当前二级职业包含的所有子职业
			if(groupCareer.getId().equals(career.getP_id())) {
				childCareers.add(career);
			}
		}
		//有子职业，则在弹窗上显示
		if (childCareers.size() > 0) {
			this.activity.gridAdapter.setItems(childCareers);
			this.activity.popupWindow.showAsDropDown(view);

			// A fresh grid listener is set each time the popup opens, so it captures this group
			// index and this second-level career.
			this.activity.gridView
					.setOnItemClickListener(new CareerSubItemClickListener(this, currentCareerIndex, groupCareer));
		} else {
			if (this.activity.selectedCities.size() >= 3) {
				this.activity.showToast("最多可以选择3个职位");
				return;
			}
			// For a second-level selection, city holds the group's position and region holds the
			// tapped career's position. province is not set.
			SelectedCity selectedCity = new SelectedCity();
			CareerVo city = this.activity.careerAdapter.getParentItem(currentCareerIndex);
			selectedCity.city = city.getPosition();
			selectedCity.region = groupCareer.getPosition();
			selectedCity.cityId = groupCareer.getId();
			
			
			if(!this.activity.selectedCities.contains(selectedCity)) {
				this.activity.addSelectedCity(groupCareer, null, selectedCity, city);	
			}
		}
	}

}
