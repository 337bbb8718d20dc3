/*
 * Wraps a SalaryVo list on BaseVo, storing and returning it by reference; it starts null.
 */
package com.solretix.carjob.entity;

import java.util.ArrayList;

public class SalaryListVo extends BaseVo {
	private ArrayList<SalaryVo> list;

	public ArrayList<SalaryVo> getList() {
		return list;
	}

	public void setList(ArrayList<SalaryVo> list) {
		this.list = list;
	}
}
