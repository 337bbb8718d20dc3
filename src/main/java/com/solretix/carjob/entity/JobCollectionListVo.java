/*
 * Wraps a list of JobCollectionVo entries; the list is null until setList stores one.
 */
package com.solretix.carjob.entity;

import java.util.ArrayList;

public class JobCollectionListVo extends BaseVo {

	private ArrayList<JobCollectionVo> list;

	public ArrayList<JobCollectionVo> getList() {
		return list;
	}

	public void setList(ArrayList<JobCollectionVo> list) {
		this.list = list;
	}

}
