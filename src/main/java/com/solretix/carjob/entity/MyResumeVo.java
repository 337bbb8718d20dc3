/*
 * Holds one resume as a plain bean: scalar details kept as strings, a nested ResumeUserInfoVo, and
 * typed lists for work, education, project and certificate entries, plus three media lists that
 * share the EnterpriseLevelItemVo element type. It extends BaseVo and adds no logic of its own;
 * each getter returns the stored reference and each setter replaces it, so nothing is copied,
 * validated or defaulted, and every field starts as null until something assigns it.
 */
package com.solretix.carjob.entity;

import java.util.ArrayList;

public class MyResumeVo extends BaseVo {

	private String resumeId;
	/**
	 * Underscore names (resume_name, resume_user_info, resume_education, resume_project,
	 * resume_certificate) sit beside camelCase ones and are kept as they stand, because bean
	 * mappers derive property names from the getter and setter names, so renaming a pair changes
	 * the key it reads and writes.
	 */
	private String resume_name;
	/**
	 * complete, resumeIsTrue and status are plain strings with no parsing here, so whatever text
	 * arrives is stored and returned unchanged.
	 */
	private String complete;
	private String resumeIsTrue;
	private String status;
	private String expectIndustry;
	private String expectProfession;
	private String expectCity;
	private String resumeLanguage;
	private String resumeSkill;
	private String resumeLabel;
	private ResumeUserInfoVo resume_user_info;
	/**
	 * Work-history entries are MyResumeExperienceItemVo items even though the field is named
	 * resumeCompany, and its accessors follow the camelCase form while the other lists use
	 * underscores.
	 */
	private ArrayList<MyResumeExperienceItemVo> resumeCompany;
	private ArrayList<MyResumeEducationItemVo> resume_education;
	private ArrayList<MyResumeProjectExperienceItemVo> resume_project;
	private ArrayList<MyResumeCertificateItemVo> resume_certificate;
	/**
	 * video, img and attachment all hold EnterpriseLevelItemVo items, so the element type alone
	 * does not tell which of the three lists an item belongs to.
	 */
	private ArrayList<EnterpriseLevelItemVo> video;
	private ArrayList<EnterpriseLevelItemVo> img;
	private ArrayList<EnterpriseLevelItemVo> attachment;

	public String getResumeId() {
		return resumeId;
	}

	public void setResumeId(String resumeId) {
		this.resumeId = resumeId;
	}

	public String getResume_name() {
		return resume_name;
	}

	public void setResume_name(String resume_name) {
		this.resume_name = resume_name;
	}

	public String getComplete() {
		return complete;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

	public String getResumeIsTrue() {
		return resumeIsTrue;
	}

	public void setResumeIsTrue(String resumeIsTrue) {
		this.resumeIsTrue = resumeIsTrue;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getExpectIndustry() {
		return expectIndustry;
	}

	public void setExpectIndustry(String expectIndustry) {
		this.expectIndustry = expectIndustry;
	}

	public String getExpectProfession() {
		return expectProfession;
	}

	public void setExpectProfession(String expectProfession) {
		this.expectProfession = expectProfession;
	}

	public String getExpectCity() {
		return expectCity;
	}

	public void setExpectCity(String expectCity) {
		this.expectCity = expectCity;
	}

	public String getResumeLanguage() {
		return resumeLanguage;
	}

	public void setResumeLanguage(String resumeLanguage) {
		this.resumeLanguage = resumeLanguage;
	}

	public String getResumeSkill() {
		return resumeSkill;
	}

	public void setResumeSkill(String resumeSkill) {
		this.resumeSkill = resumeSkill;
	}

	public String getResumeLabel() {
		return resumeLabel;
	}

	public void setResumeLabel(String resumeLabel) {
		this.resumeLabel = resumeLabel;
	}

	public ResumeUserInfoVo getResume_user_info() {
		return resume_user_info;
	}

	public void setResume_user_info(ResumeUserInfoVo resume_user_info) {
		this.resume_user_info = resume_user_info;
	}

	/**
	 * Returns the live list rather than a copy: adding or removing through the result changes this
	 * resume, and the result is null until a setter assigns a list.
	 */
	public ArrayList<MyResumeExperienceItemVo> getResumeCompany() {
		return resumeCompany;
	}

	/**
	 * Stores the caller's list without copying, so later changes the caller makes to that list
	 * show up here; passing null clears the field.
	 */
	public void setResumeCompany(ArrayList<MyResumeExperienceItemVo> resumeCompany) {
		this.resumeCompany = resumeCompany;
	}

	public ArrayList<MyResumeEducationItemVo> getResume_education() {
		return resume_education;
	}

	public void setResume_education(ArrayList<MyResumeEducationItemVo> resume_education) {
		this.resume_education = resume_education;
	}

	public ArrayList<MyResumeProjectExperienceItemVo> getResume_project() {
		return resume_project;
	}

	public void setResume_project(ArrayList<MyResumeProjectExperienceItemVo> resume_project) {
		this.resume_project = resume_project;
	}

	public ArrayList<MyResumeCertificateItemVo> getResume_certificate() {
		return resume_certificate;
	}

	public void setResume_certificate(ArrayList<MyResumeCertificateItemVo> resume_certificate) {
		this.resume_certificate = resume_certificate;
	}

	public ArrayList<EnterpriseLevelItemVo> getVideo() {
		return video;
	}

	public void setVideo(ArrayList<EnterpriseLevelItemVo> video) {
		this.video = video;
	}

	public ArrayList<EnterpriseLevelItemVo> getImg() {
		return img;
	}

	public void setImg(ArrayList<EnterpriseLevelItemVo> img) {
		this.img = img;
	}

	public ArrayList<EnterpriseLevelItemVo> getAttachment() {
		return attachment;
	}

	public void setAttachment(ArrayList<EnterpriseLevelItemVo> attachment) {
		this.attachment = attachment;
	}
}
