/*
 * Holds one favored company entry as five strings, each set and read unchanged through its getter
 * and setter. It keeps id and company_id as separate values, and nothing here links one to the
 * other.
 */
package com.solretix.carjob.entity;

public class JobFavorCompanyVo {

	private String id;
	private String company_id;
	private String company;
	private String industry;
	private String logo;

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

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
}
