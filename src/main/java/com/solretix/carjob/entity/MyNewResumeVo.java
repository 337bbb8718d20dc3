/*
 * Gathers the parts of a resume into one object: identifiers and labels as strings, three nested
 * objects for user and profile details, and lists of work, education, project, certificate, video,
 * image and attachment entries. Each part is set independently through its own setter, and no
 * field has a default, so any part not supplied stays null rather than empty.
 */
package com.solretix.carjob.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 个人中心简历
 */
public class MyNewResumeVo extends BaseVo {

	private String userLable;
	private String resumeId;

	private String resumeSkill;
	/**
	 * fastjson maps resumeIsTrue to the JSON key skill_name, whereas resumeSkill keeps its own
	 * field name as its key.
	 */
	@JSONField(name = "skill_name")
	private String resumeIsTrue;

	public String getResumeIsTrue() {
		return resumeIsTrue;
	}

	public void setResumeIsTrue(String resumeIsTrue) {
		this.resumeIsTrue = resumeIsTrue;
	}

	public String getResumeId() {
		return resumeId;
	}

	public void setResumeId(String resumeId) {
		this.resumeId = resumeId;
	}

	public String getUserLable() {

		return userLable;
	}

	public void setUserLable(String userLable) {
		this.userLable = userLable;
	}

	public String getResumeSkill() {

		return resumeSkill;
	}

	public void setResumeSkill(String resumeSkill) {
		this.resumeSkill = resumeSkill;
	}

	/**
	 * 基本信息
	 */
	private ResumeJobUserInfoVo resumeUserInfo;

	public ResumeJobUserInfoVo getResumeUserInfo() {
		return resumeUserInfo;
	}

	public void setResumeUserInfo(ResumeJobUserInfoVo resumeUserInfo) {
		this.resumeUserInfo = resumeUserInfo;
	}

	/**
	 * 个人简介 个人信息
	 */
	private ResumeAboutVo resume;

	public ResumeAboutVo getResume() {
		return resume;
	}

	public void setResume(ResumeAboutVo resume) {
		this.resume = resume;
	}

	/**
	 * userInfo is a ResumeUserInfoVo, a different type from the ResumeJobUserInfoVo held in
	 * resumeUserInfo, so the two are filled separately.
	 */
	private ResumeUserInfoVo userInfo;

	public ResumeUserInfoVo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(ResumeUserInfoVo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * The list setters store the reference they are given, so later changes the caller makes to
	 * that ArrayList show through these getters.
	 */
	private ArrayList<MyResumeExperienceItemVo> resumeCompany;

	public ArrayList<MyResumeExperienceItemVo> getResumeCompany() {
		return resumeCompany;
	}

	public void setResumeCompany(ArrayList<MyResumeExperienceItemVo> resumeCompany) {
		this.resumeCompany = resumeCompany;
	}

	private ArrayList<MyResumeEducationItemVo> resumeEducation;

	public ArrayList<MyResumeEducationItemVo> getResumeEducation() {
		return resumeEducation;
	}

	public void setResumeEducation(ArrayList<MyResumeEducationItemVo> resumeEducation) {
		this.resumeEducation = resumeEducation;
	}

	private ArrayList<MyResumeProjectExperienceItemVo> resumeProject;

	public ArrayList<MyResumeProjectExperienceItemVo> getResumeProject() {
		return resumeProject;
	}

	public void setResumeProject(ArrayList<MyResumeProjectExperienceItemVo> resumeProject) {
		this.resumeProject = resumeProject;
	}

	/**
	 * 证书
	 */
	private ArrayList<MyResumeCertificateItemVo> resumeCertificate;

	public ArrayList<MyResumeCertificateItemVo> getResumeCertificate() {
		return resumeCertificate;
	}

	public void setResumeCertificate(ArrayList<MyResumeCertificateItemVo> resumeCertificate) {
		this.resumeCertificate = resumeCertificate;
	}

	/**
	 * video, img and attachment all use EnterpriseLevelItemVo, the same item type as the
	 * b_attachment list of EnterpriseLevelVo.
	 */
	private ArrayList<EnterpriseLevelItemVo> video;

	public ArrayList<EnterpriseLevelItemVo> getVideo() {
		return video;
	}

	public void setVideo(ArrayList<EnterpriseLevelItemVo> video) {
		this.video = video;
	}

	private ArrayList<EnterpriseLevelItemVo> img;

	public ArrayList<EnterpriseLevelItemVo> getImg() {
		return img;
	}

	public void setImg(ArrayList<EnterpriseLevelItemVo> img) {
		this.img = img;
	}

	private ArrayList<EnterpriseLevelItemVo> attachment;

	public ArrayList<EnterpriseLevelItemVo> getAttachment() {
		return attachment;
	}

	public void setAttachment(ArrayList<EnterpriseLevelItemVo> attachment) {
		this.attachment = attachment;
	}

}
