/*
 * Holds an id, a company and a name as strings, each read and written through a plain getter and
 * setter with no checks; all three start as null.
 */
package com.solretix.carjob.entity;

public class EnterpriseShieldItemVO {

	private String id;
	private String company;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
