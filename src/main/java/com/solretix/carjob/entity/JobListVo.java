/*
 * Carries a list of JobVo together with two strings, userJob and hot; hot is declared after the
 * other accessors but behaves like the other fields.
 */
package com.solretix.carjob.entity;

import java.util.ArrayList;

public class JobListVo extends BaseVo {
	private ArrayList<JobVo> list;
	private String userJob;

	public ArrayList<JobVo> getList() {
		return list;
	}

	public void setList(ArrayList<JobVo> list) {
		this.list = list;
	}

	public String getUserJob() {
		return userJob;
	}

	public void setUserJob(String userJob) {
		this.userJob = userJob;
	}

	private String hot;

	public String getHot() {
		return hot;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}
}
