/*
 * Holds one message from a company as eight strings, covering the job and company ids, name, job
 * title, logo, content, time and status, each set and read unchanged through its getter and
 * setter.
 */
package com.solretix.carjob.entity;

public class MsgCompanyVo {

	private String job_id;
	private String company_id;
	private String name;
	private String job_title;
	private String logo;
	private String content;
	/**
	 * create_time is unparsed text; ordering by time needs parsing by the caller.
	 */
	private String create_time;
	/**
	 * Status is text, so callers compare its string value; it stays null until set.
	 */
	private String status;

	public String getJob_id() {
		return job_id;
	}

	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJob_title() {
		return job_title;
	}

	public void setJob_title(String job_title) {
		this.job_title = job_title;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
