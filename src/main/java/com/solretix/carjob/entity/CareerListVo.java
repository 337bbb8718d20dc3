/*
 * Wraps a list of CareerVo entries; the list stays null until setList stores a reference.
 */
package com.solretix.carjob.entity;

import java.util.ArrayList;

public class CareerListVo extends BaseVo {

	private ArrayList<CareerVo> list;

	public ArrayList<CareerVo> getList() {
		return list;
	}

	public void setList(ArrayList<CareerVo> list) {
		this.list = list;
	}
}
