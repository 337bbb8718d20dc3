/*
 * Wraps a list of CityVo entries; the list is null until setList stores one.
 */
package com.solretix.carjob.entity;

import java.util.ArrayList;

public class CityListVo extends BaseVo {

	private ArrayList<CityVo> list;

	public ArrayList<CityVo> getList() {
		return list;
	}

	public void setList(ArrayList<CityVo> list) {
		this.list = list;
	}
}
