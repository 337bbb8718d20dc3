/*
 * Holds one review entry as six strings, company id, name and logo, two number fields and a time,
 * set and read unchanged through plain getters and setters.
 */
package com.solretix.carjob.entity;

public class ResumeReviewVo {

	private String company_id;
	private String company_name;
	private String company_logo;
	/**
	 * jobNums and relatedNums are kept as text, so callers parse them before any arithmetic; a
	 * null or empty value must be handled there.
	 */
	private String jobNums;
	private String relatedNums;
	private String create_time;

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getCompany_logo() {
		return company_logo;
	}

	public void setCompany_logo(String company_logo) {
		this.company_logo = company_logo;
	}

	public String getJobNums() {
		return jobNums;
	}

	public void setJobNums(String jobNums) {
		this.jobNums = jobNums;
	}

	public String getRelatedNums() {
		return relatedNums;
	}

	public void setRelatedNums(String relatedNums) {
		this.relatedNums = relatedNums;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
