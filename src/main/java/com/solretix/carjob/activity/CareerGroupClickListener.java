/*
 * Handles taps on a top-level career group in the expandable list. It keeps at most one group open
 * and toggles the tapped one. When the tapped group has no children, the group itself is selected
 * as a career. New selections go through CareerActivity.addSelectedCity and are capped at three.
 */
package com.solretix.carjob.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.solretix.carjob.entity.CareerVo;
import com.solretix.carjob.entity.SelectedCity;
import com.solretix.carjob.util.LogUtils;

/**
 * Group点击事件监听类
 */
class CareerGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final CareerActivity activity;

	CareerGroupClickListener(CareerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {

		int count = this.activity.careerAdapter.getGroupCount();
		// 当点击第一层的时候，其余的全部关闭（包括子菜单和其它同类型的父菜单）
		for (int i = 0; i < count; i++) {
			if (groupPosition != i)
				// 这里我们只关闭同级别的父菜单
				this.activity.expandableListView.collapseItem(i);
		}

		// Tapping a group that is already open just closes it. The adapter's selected-group mark
		// stays as it was.
		if (this.activity.expandableListView.isGroupExpanded(groupPosition)) {
			this.activity.expandableListView.collapseItem(groupPosition);
			LogUtils.info("expandableListView.isGroupExpanded");
		} else {
			// A group that has children opens. A group without children is treated as a selectable
			// leaf.
			if (this.activity.careerAdapter.getChildrenOf(groupPosition).size() > 0) {
				this.activity.expandableListView.expandItem(groupPosition);
				LogUtils.info("followListViewAdapter.getChildCareerList(groupPosition).size()>0");
			} else {
				if (this.activity.selectedCities.size() >= 3) {
					this.activity.showToast("最多可以选择3个职位");
				} else {
				
					// Only region and cityId are filled in; the other fields keep their defaults.
					// contains uses SelectedCity's equals, so tapping the same leaf group twice
					// adds it only once.
					SelectedCity selectedCity = new SelectedCity();
					CareerVo region = this.activity.careerAdapter.getParentItem(groupPosition);
					selectedCity.region = region.getPosition();
					selectedCity.cityId = region.getId();
					
					LogUtils.info("只有一级，且之前添加过 " + this.activity.selectedCities.contains(selectedCity));
					if (!this.activity.selectedCities.contains(selectedCity)) {
						this.activity.addSelectedCity(null, null, selectedCity, region);
					}
				}
			}
			// The group is marked as selected for the adapter even when the three-item cap stopped
			// it from being added.
			this.activity.careerAdapter.setSelectedGroup(groupPosition);
		}
		// 返回true，表示自已处理响应
		return true;
	}

}
