/*
 * Collects search filters as flat fields: three city slots, three level slots, three profession
 * slots, salary bounds with a wage type, experience, type, company nature, push type, a keyword,
 * and separate name and description strings for display. Every field has a non-null default and
 * the class is a plain getter-and-setter bean with no logic or cross-field checks.
 */
package com.solretix.carjob.entity;

import java.io.Serializable;

/**
 * There is no equals or hashCode override, so two requests holding the same filters compare by
 * identity and are distinct as map keys.
 */
public class SearchRequestVo implements Serializable {
	/**
	 * City, level and profession slots each come in fixed sets of three, all defaulting to empty
	 * strings, so an unset slot reads as an empty string rather than null.
	 */
	private String cityId1 = "";
	private String cityId2 = "";
	private String cityId3 = "";
	private String level1 = "";
	private String level2 = "";
	private String level3 = "";

	private String professionId1 = "";
	private String professionId2 = "";
	private String professionId3 = "";

	/**
	 * wageTypes, salaryLow and salaryHigh use the same names and defaults as SalaryVo but are
	 * independent copies; nothing here links them to a SalaryVo instance.
	 */
	private int wageTypes = 1;
	private String salaryLow = "";
	private String salaryHigh = "";
	private String experience = "";
	private String type = "";
	private String companyNature = "";
	private String pushType = "";

	private String keyword = "";

	/**
	 * cityName and careerName are stored apart from the id slots, and setting an id does not
	 * update a name, so nothing in this class keeps the two in step.
	 */
	private String cityName = "";
	private String careerName = "";

	/**
	 * Each description string is separate from the value it sits beside; for example, changing
	 * salaryLow leaves salaryDescription as it was.
	 */
	private String salaryDescription = "";
	private String companyTypeDescription = "";
	private String careerTypeDescription = "";
	private String experienceDescription = "";

	/**
	 * The four description setters all take a parameter named description and assign it unchanged,
	 * including null.
	 */
	public void setExperienceDescription(String description) {
		this.experienceDescription = description;
	}

	public String getExperienceDescription() {
		return experienceDescription;
	}

	public void setCareerTypeDescription(String description) {
		this.careerTypeDescription = description;
	}

	public String getCareerTypeDescription() {
		return careerTypeDescription;
	}

	public void setCompanyTypeDescription(String description) {
		this.companyTypeDescription = description;
	}

	public String getCompanyTypeDescription() {
		return companyTypeDescription;
	}

	public void setSalaryDescription(String description) {
		this.salaryDescription = description;
	}

	public String getSalaryDescription() {
		return salaryDescription;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCareerName() {
		return careerName;
	}

	public void setCareerName(String careerName) {
		this.careerName = careerName;
	}

	public String getCityId1() {
		return cityId1;
	}

	public void setCityId1(String cityId1) {
		this.cityId1 = cityId1;
	}

	public String getCityId2() {
		return cityId2;
	}

	public void setCityId2(String cityId2) {
		this.cityId2 = cityId2;
	}

	public String getCityId3() {
		return cityId3;
	}

	public void setCityId3(String cityId3) {
		this.cityId3 = cityId3;
	}

	public String getProfessionId1() {
		return professionId1;
	}

	public void setProfessionId1(String professionId1) {
		this.professionId1 = professionId1;
	}

	public String getProfessionId2() {
		return professionId2;
	}

	public void setProfessionId2(String professionId2) {
		this.professionId2 = professionId2;
	}

	public String getProfessionId3() {
		return professionId3;
	}

	public void setProfessionId3(String professionId3) {
		this.professionId3 = professionId3;
	}

	public String getSalaryLow() {
		return salaryLow;
	}

	public void setSalaryLow(String salaryLow) {
		this.salaryLow = salaryLow;
	}

	public String getSalaryHigh() {
		return salaryHigh;
	}

	public void setSalaryHigh(String salaryHigh) {
		this.salaryHigh = salaryHigh;
	}

	public String getExperience() {
		return experience;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCompanyNature() {
		return companyNature;
	}

	public void setCompanyNature(String companyNature) {
		this.companyNature = companyNature;
	}

	public String getPushType() {
		return pushType;
	}

	public void setPushType(String pushType) {
		this.pushType = pushType;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * wageTypes is the only int field; it starts at 1, not 0, matching SalaryVo.
	 */
	public int getWageTypes() {
		return wageTypes;
	}

	public void setWageTypes(int wageTypes) {
		this.wageTypes = wageTypes;
	}

	public String getLevel1() {
		return level1;
	}

	public void setLevel1(String level1) {
		this.level1 = level1;
	}

	public String getLevel2() {
		return level2;
	}

	public void setLevel2(String level2) {
		this.level2 = level2;
	}

	public String getLevel3() {
		return level3;
	}

	public void setLevel3(String level3) {
		this.level3 = level3;
	}
}
