/*
 * Wraps a list of JobDeliveryTodayVo entries; the list is null until setList stores one.
 */
package com.solretix.carjob.entity;

import java.util.ArrayList;

public class JobDeliveryTodayListVo extends BaseVo {

	private ArrayList<JobDeliveryTodayVo> list;

	public ArrayList<JobDeliveryTodayVo> getList() {
		return list;
	}

	public void setList(ArrayList<JobDeliveryTodayVo> list) {
		this.list = list;
	}

}
