/*
 * Holds one work experience entry as four strings, start, end, company and duty, each set and read
 * unchanged with no check on the dates or their order.
 */
package com.solretix.carjob.entity;

public class MyResumeExperienceItemVo {

	private String start;
	private String end;
	private String company;
	private String duty;

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}
}
