/*
 * Holds one job list entry as seventeen string fields plus a boolean flag, each reached through a
 * getter and setter that store and return values unchanged. Numbers such as pay bounds, distance
 * and coordinates are all kept as text, so callers parse them and must allow for null or malformed
 * input.
 */
package com.solretix.carjob.entity;

/**
 * Job list item (por 104). expanded is client-side drawer state.
 */
public class JobVo {

	private String id;
	private String company_id;
	private String job_title;
	private String pay_low;
	private String pay_high;
	private String pubdate;
	private String city;
	private String company_name;
	private String company_logo;
	/**
	 * Distance is text; sorting or comparing by it needs parsing first, and a null value must be
	 * handled by the caller.
	 */
	private String distance;
	private String resumeCompat;
	/**
	 * conform and noConform are separate strings; nothing here keeps them consistent with each
	 * other or with resumeCompat.
	 */
	private String conform;
	private String noConform;
	/**
	 * skill and welfare are single strings; any splitting into separate tags is left to the
	 * caller.
	 */
	private String skill;
	private String welfare;
	/**
	 * Latitude and longitude are stored as two independent strings; nothing checks that both are
	 * set or that they parse as numbers.
	 */
	private String latitude;
	private String longitude;
	/**
	 * Starts false on every new item and changes only through setExpanded, independent of all
	 * other fields.
	 */
	private boolean expanded;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getPubdate() {
		return pubdate;
	}

	public void setPubdate(String pubdate) {
		this.pubdate = pubdate;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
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

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getResumeCompat() {
		return resumeCompat;
	}

	public void setResumeCompat(String resumeCompat) {
		this.resumeCompat = resumeCompat;
	}

	public String getConform() {
		return conform;
	}

	public void setConform(String conform) {
		this.conform = conform;
	}

	public String getNoConform() {
		return noConform;
	}

	public void setNoConform(String noConform) {
		this.noConform = noConform;
	}

	public String getSkill() {
		return skill;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

	public String getWelfare() {
		return welfare;
	}

	public void setWelfare(String welfare) {
		this.welfare = welfare;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
