/*
 * Holds the full detail of one job as twenty string fields on top of what BaseVo carries, each
 * reached through a plain getter and setter. Nothing is parsed or checked: pay bounds, dates, the
 * collect value and the matching value all stay text, so null, empty or badly formed values reach
 * the caller as they came.
 */
package com.solretix.carjob.entity;

/**
 * Job detail (por 300).
 */
public class JobDetailVo extends BaseVo {

	/**
	 * pay_low and pay_high are two unrelated strings; nothing here requires both to be present or
	 * ordered.
	 */
	private String job_title;
	private String pay_low;
	private String pay_high;
	private String city;
	private String type;
	private String create_time;
	private String logo;
	private String company_name;
	/**
	 * Long text fields such as job_description, require, skill and certificate are stored whole,
	 * with no length limit or trimming.
	 */
	private String job_description;
	private String blink;
	private String require;
	private String skill;
	private String certificate;
	/**
	 * The four share_ fields are independent strings; a caller building a share must handle any of
	 * them being null or empty, since none is defaulted here.
	 */
	private String share_url;
	private String share_title;
	private String share_content;
	private String share_img;
	/**
	 * Kept as a string rather than a boolean, so callers compare its text; it is null until set.
	 */
	private String collect;
	private String status;
	/**
	 * Also text; any numeric use of it is left to the caller.
	 */
	private String matching;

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

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getJob_description() {
		return job_description;
	}

	public void setJob_description(String job_description) {
		this.job_description = job_description;
	}

	public String getBlink() {
		return blink;
	}

	public void setBlink(String blink) {
		this.blink = blink;
	}

	public String getRequire() {
		return require;
	}

	public void setRequire(String require) {
		this.require = require;
	}

	public String getSkill() {
		return skill;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getShare_title() {
		return share_title;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}

	public String getShare_content() {
		return share_content;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}

	public String getShare_img() {
		return share_img;
	}

	public void setShare_img(String share_img) {
		this.share_img = share_img;
	}

	public String getCollect() {
		return collect;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMatching() {
		return matching;
	}

	public void setMatching(String matching) {
		this.matching = matching;
	}
}
