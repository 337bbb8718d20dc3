/*
 * Forwards a province tap to CityActivity.selectProvince, together with the two lists captured
 * when the listener was built. The activity then picks the tapped entry by its position.
 */
package com.solretix.carjob.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * 省份点击监听
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

	final CityActivity activity;

	final ArrayList list;

	final ArrayList list1;

	CityItemClickListener(CityActivity activity, ArrayList list,
			ArrayList list1) {
		this.activity = activity;
		this.list = list;
		this.list1 = list1;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.activity.selectProvince(list, list1, position);
	}

}
