/*
 * Carries a list of ActItemVo items on top of the fields inherited from BaseVo.
 */
package com.solretix.carjob.entity;

import java.util.ArrayList;

public class ActVo extends BaseVo {

	private ArrayList<ActItemVo> list;

	public ArrayList<ActItemVo> getList() {
		return list;
	}

	public void setList(ArrayList<ActItemVo> list) {
		this.list = list;
	}

}
