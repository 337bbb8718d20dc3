/*
 * Company detail reply: the envelope plus a flat set of String fields for identity, rating,
 * profile, location, sharing, the user's relation to the company and four option texts. Every
 * field starts null and has a plain getter and setter; nothing here parses or checks values.
 * ShareAbstractActivity's share fields are filled from the four share_* values.
 */
package com.solretix.carjob.entity;

/**
 * Company detail (por 301).
 */
public class EnterpriseIntroduceVo extends BaseVo {

	/**
	 * If the logo is a relative path, BaseVo's imgHost has to go in front of it before loading.
	 */
	private String logo;
	private String name;
	/**
	 * The score and its flag are separate strings; parse the score, e.g. "4.5", before comparing.
	 */
	private String overall_merit_score;
	private String overall_merit_flg;
	private String introduce;
	private String blink;
	private String industry;
	private String company_size;
	private String company_nature;
	private String web;
	/**
	 * A count kept as text; parse it before any arithmetic.
	 */
	private String post_job_num;
	private String address;
	/**
	 * Latitude and longitude arrive as strings and must be parsed to doubles before any map use;
	 * each is null when absent from the reply.
	 */
	private String latitude;
	private String longitude;
	private String share_url;
	private String share_title;
	private String share_content;
	private String share_img;
	/**
	 * is_attention and is_comment are string flags; nothing here maps them to booleans, so compare
	 * their values explicitly.
	 */
	private String is_attention;
	private String is_comment;
	/**
	 * option_flg travels with option1 to option4; no code here links the flag to the four texts.
	 */
	private String option_flg;
	private String option1;
	private String option2;
	private String option3;
	private String option4;

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOverall_merit_score() {
		return overall_merit_score;
	}

	public void setOverall_merit_score(String overall_merit_score) {
		this.overall_merit_score = overall_merit_score;
	}

	public String getOverall_merit_flg() {
		return overall_merit_flg;
	}

	public void setOverall_merit_flg(String overall_merit_flg) {
		this.overall_merit_flg = overall_merit_flg;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getBlink() {
		return blink;
	}

	public void setBlink(String blink) {
		this.blink = blink;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getCompany_size() {
		return company_size;
	}

	public void setCompany_size(String company_size) {
		this.company_size = company_size;
	}

	public String getCompany_nature() {
		return company_nature;
	}

	public void setCompany_nature(String company_nature) {
		this.company_nature = company_nature;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}

	public String getPost_job_num() {
		return post_job_num;
	}

	public void setPost_job_num(String post_job_num) {
		this.post_job_num = post_job_num;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getIs_attention() {
		return is_attention;
	}

	public void setIs_attention(String is_attention) {
		this.is_attention = is_attention;
	}

	public String getIs_comment() {
		return is_comment;
	}

	public void setIs_comment(String is_comment) {
		this.is_comment = is_comment;
	}

	public String getOption_flg() {
		return option_flg;
	}

	public void setOption_flg(String option_flg) {
		this.option_flg = option_flg;
	}

	public String getOption1() {
		return option1;
	}

	public void setOption1(String option1) {
		this.option1 = option1;
	}

	public String getOption2() {
		return option2;
	}

	public void setOption2(String option2) {
		this.option2 = option2;
	}

	public String getOption3() {
		return option3;
	}

	public void setOption3(String option3) {
		this.option3 = option3;
	}

	public String getOption4() {
		return option4;
	}

	public void setOption4(String option4) {
		this.option4 = option4;
	}
}
