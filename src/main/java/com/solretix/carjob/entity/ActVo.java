package com.solretix.carjob.entity;

import java.util.ArrayList;

public class ActVo extends BaseVo {

	/**
	 * The field is named List with a capital L. Callers reach it only through getList and setList.
	 */
	private ArrayList<ActItemVo> List;

	public ArrayList<ActItemVo> getList() {
		return List;
	}

	public void setList(ArrayList<ActItemVo> list) {
		List = list;
	}

}
