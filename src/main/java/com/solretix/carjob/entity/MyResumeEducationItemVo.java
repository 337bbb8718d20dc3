/*
 * Holds one education entry of a resume as seven strings, set and read unchanged through plain
 * getters and setters.
 */
package com.solretix.carjob.entity;

public class MyResumeEducationItemVo {

	/**
	 * start and end are free text; nothing checks their format or that start precedes end.
	 */
	private String start;
	private String end;
	private String school;
	private String major;
	private String education;
	private String require;
	/**
	 * overseas is a string, not a boolean, so callers compare its text.
	 */
	private String overseas;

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

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getRequire() {
		return require;
	}

	public void setRequire(String require) {
		this.require = require;
	}

	public String getOverseas() {
		return overseas;
	}

	public void setOverseas(String overseas) {
		this.overseas = overseas;
	}
}
