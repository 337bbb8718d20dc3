/*
 * Handles taps on third-level careers in the popup grid. It builds a full three-level selection
 * and adds it, unless the three-item cap is reached or the selection is already present. The
 * constructor fixes the group index and the second-level career captured when the popup opened.
 * The grid positions of all three levels are copied from the activity's index fields.
 */
package com.solretix.carjob.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solretix.carjob.entity.CareerVo;
import com.solretix.carjob.entity.SelectedCity;
import com.solretix.carjob.util.LogUtils;

/**
 * Grid点击事件监听类
 */
class CareerSubItemClickListener implements AdapterView.OnItemClickListener {

	final CareerItemClickListener parent;

	final int position;

	final CareerVo vo;

	CareerSubItemClickListener(CareerItemClickListener parent, int position, CareerVo vo) {
		this.parent = parent;
		this.position = position;
		this.vo = vo;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The index and the grid highlight are updated before the cap check, so they change even
		// when the tap is refused.
		this.parent.activity.thirdCareerIndex = position;
		this.parent.activity.gridAdapter.setSelectedPosition(position);
		CareerVo item = this.parent.activity.gridAdapter.getItem(position);
		if (this.parent.activity.selectedCities.size() >= 3) {
			this.parent.activity.showToast("最多可以选择3个职位");
			return;
		}
		
		SelectedCity selectedCity = new SelectedCity();
		// The group is read from the adapter at tap time, while province below uses the captured
		// group index. The two can differ only if the selected group changed while the popup was
		// open.
		this.parent.activity.firstCareerIndex = this.parent.activity.careerAdapter.getSelectedGroup();
		
		selectedCity.provincePosition = this.parent.activity.firstCareerIndex;
		selectedCity.cityPosition = this.parent.activity.secondCareerIndex;
		selectedCity.regionPosition =this.parent.activity.thirdCareerIndex;
		
		CareerVo province = this.parent.activity.careerAdapter.getParentItem(this.position);
		selectedCity.region = item.getPosition();
		selectedCity.city = this.vo.getPosition();
		selectedCity.province = province.getPosition();
		selectedCity.cityId = item.getId();
		
		LogUtils.error(selectedCity);
		
		if (!this.parent.activity.selectedCities.contains(selectedCity)) {
			this.parent.activity.addSelectedCity(this.vo, item, selectedCity, province);
			// The popup closes only after a new selection is added. A duplicate leaves it open.
			this.parent.activity.popupWindow.dismiss();
		} else {
			LogUtils.error("已添加到了所选职业列表中");
		}
	}

}
