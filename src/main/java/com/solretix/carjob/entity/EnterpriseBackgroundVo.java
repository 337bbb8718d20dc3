/*
 * Holds a set of company description strings, company_id, indusry, company_scale, company_nature,
 * company_url and company_introduce, on top of BaseVo. Every field is a plain String with no
 * default and no checks, so each getter returns null until its setter has run, and each setter
 * stores whatever it is given, including empty strings.
 */
package com.solretix.carjob.entity;

public class EnterpriseBackgroundVo extends BaseVo {

	private String company_id;

	private String indusry;

	private String company_scale;

	private String company_nature;

	private String company_url;

	private String company_introduce;

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getIndusry() {
		return indusry;
	}

	public void setIndusry(String indusry) {
		this.indusry = indusry;
	}

	public String getCompany_scale() {
		return company_scale;
	}

	public void setCompany_scale(String company_scale) {
		this.company_scale = company_scale;
	}

	public String getCompany_nature() {
		return company_nature;
	}

	public void setCompany_nature(String company_nature) {
		this.company_nature = company_nature;
	}

	public String getCompany_url() {
		return company_url;
	}

	public void setCompany_url(String company_url) {
		this.company_url = company_url;
	}

	public String getCompany_introduce() {
		return company_introduce;
	}

	public void setCompany_introduce(String company_introduce) {
		this.company_introduce = company_introduce;
	}

}
