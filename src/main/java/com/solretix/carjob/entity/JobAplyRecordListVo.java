/*
 * Wraps a list of JobAplyRecordVo entries; the list is null until setList stores one.
 */
package com.solretix.carjob.entity;

import java.util.ArrayList;

public class JobAplyRecordListVo extends BaseVo {

	private ArrayList<JobAplyRecordVo> list;

	public ArrayList<JobAplyRecordVo> getList() {
		return list;
	}

	public void setList(ArrayList<JobAplyRecordVo> list) {
		this.list = list;
	}

}
