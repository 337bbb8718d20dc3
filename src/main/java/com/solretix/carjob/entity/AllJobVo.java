/*
 * Holds a job_num string and a list of AllJobItemVo entries under company_job, alongside the
 * inherited BaseVo fields.
 */
package com.solretix.carjob.entity;

import java.util.ArrayList;

public class AllJobVo extends BaseVo {

	private String job_num;
	private ArrayList<AllJobItemVo> company_job;

	public String getJob_num() {
		return job_num;
	}

	public void setJob_num(String job_num) {
		this.job_num = job_num;
	}

	public ArrayList<AllJobItemVo> getCompany_job() {
		return company_job;
	}

	public void setCompany_job(ArrayList<AllJobItemVo> company_job) {
		this.company_job = company_job;
	}

}
