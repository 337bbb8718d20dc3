/*
 * Holds one saved job as nine string fields, each read and written through a plain getter and
 * setter; no value is checked, trimmed or converted, so null and empty strings pass through.
 */
package com.solretix.carjob.entity;

public class JobCollectionVo {

	private String job_id;
	private String company_id;
	private String job_title;
	/**
	 * pay_low and pay_high are separate text values; nothing here checks that the low bound is
	 * below the high one.
	 */
	private String pay_low;
	private String pay_high;
	/**
	 * Unlike the record types that carry update_time, this one keeps create_time, as unparsed
	 * text.
	 */
	private String create_time;
	private String city;
	private String name;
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

	public String getJob_title() {
		return job_title;
	}

	public void setJob_title(String job_title) {
		this.job_title = job_title;
	}

	public String getPay_low() {
		return pay_low;
	}

	public void setPay_low(String pay_low) {
		this.pay_low = pay_low;
	}

	public String getPay_high() {
		return pay_high;
	}

	public void setPay_high(String pay_high) {
		this.pay_high = pay_high;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
