/*
 * One job row of a company's job list reply; every field is a String, null until set, with plain
 * accessors.
 */
package com.solretix.carjob.entity;

/**
 * Job of one company (por 306).
 */
public class AllJobItemVo {

	private String id;
	private String job_title;
	private String city;
	/**
	 * pay_low and pay_high are separate strings; nothing here orders them or builds a range text,
	 * so a caller joins them, e.g. "8" and "12".
	 */
	private String pay_low;
	private String pay_high;
	private String create_time;
	/**
	 * A single string, not split into tags here.
	 */
	private String skill;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJob_title() {
		return job_title;
	}

	public void setJob_title(String job_title) {
		this.job_title = job_title;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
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

	public String getSkill() {
		return skill;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}
}
