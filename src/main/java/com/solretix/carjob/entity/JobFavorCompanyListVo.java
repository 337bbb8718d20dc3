/*
 * Wraps a list of JobFavorCompanyVo entries; the list is null until setList stores one.
 */
package com.solretix.carjob.entity;

import java.util.ArrayList;

public class JobFavorCompanyListVo extends BaseVo {

	private ArrayList<JobFavorCompanyVo> list;

	public ArrayList<JobFavorCompanyVo> getList() {
		return list;
	}

	public void setList(ArrayList<JobFavorCompanyVo> list) {
		this.list = list;
	}

}
