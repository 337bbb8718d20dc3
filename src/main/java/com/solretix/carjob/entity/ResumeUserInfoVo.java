/*
 * Holds a resume's personal section as twenty string fields, from photo and name through contact,
 * work and pay details to self evaluation, each reached through a getter and setter that store and
 * return values unchanged. Nothing is validated or converted, so dates, pay and flags reach the
 * caller exactly as set, including null.
 */
package com.solretix.carjob.entity;

public class ResumeUserInfoVo {

	/**
	 * photo is stored as the string given; nothing here loads or checks it.
	 */
	private String photo;
	private String name;
	private String sex;
	private String marry;
	/**
	 * birth_year and birth_date are kept separately; nothing here keeps them consistent or checks
	 * their format.
	 */
	private String birth_year;
	private String birth_date;
	private String city;
	private String job;
	private String company;
	private String work_start;
	private String industry;
	/**
	 * secrecy is text rather than a boolean, so callers compare its string value.
	 */
	private String secrecy;
	/**
	 * payNow and pay are separate strings; nothing relates one to the other or parses either.
	 */
	private String payNow;
	private String status;
	/**
	 * phone and email are stored as given, with no format check or trimming.
	 */
	private String phone;
	private String email;
	private String work_type;
	private String pay;
	private String entry_time;
	/**
	 * Free text stored whole, with no length limit.
	 */
	private String self_evaluation;

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getMarry() {
		return marry;
	}

	public void setMarry(String marry) {
		this.marry = marry;
	}

	public String getBirth_year() {
		return birth_year;
	}

	public void setBirth_year(String birth_year) {
		this.birth_year = birth_year;
	}

	public String getBirth_date() {
		return birth_date;
	}

	public void setBirth_date(String birth_date) {
		this.birth_date = birth_date;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getWork_start() {
		return work_start;
	}

	public void setWork_start(String work_start) {
		this.work_start = work_start;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getSecrecy() {
		return secrecy;
	}

	public void setSecrecy(String secrecy) {
		this.secrecy = secrecy;
	}

	public String getPayNow() {
		return payNow;
	}

	public void setPayNow(String payNow) {
		this.payNow = payNow;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWork_type() {
		return work_type;
	}

	public void setWork_type(String work_type) {
		this.work_type = work_type;
	}

	public String getPay() {
		return pay;
	}

	public void setPay(String pay) {
		this.pay = pay;
	}

	public String getEntry_time() {
		return entry_time;
	}

	public void setEntry_time(String entry_time) {
		this.entry_time = entry_time;
	}

	public String getSelf_evaluation() {
		return self_evaluation;
	}

	public void setSelf_evaluation(String self_evaluation) {
		this.self_evaluation = self_evaluation;
	}
}
