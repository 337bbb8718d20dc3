/*
 * Carries a user's profile summary: counters kept as strings, the basic UserVo, a message count
 * and lists of image and video entries. Fastjson JSONField annotations rename three fields on the
 * wire, so resumeJobNum maps to resumeBack, resumeJobNumToday to deliveryToday, images to img and
 * msg to messageNums, while the other fields keep their own names.
 */
package com.solretix.carjob.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class PersonalInfoVo extends BaseVo {

	private String resumeIntegrity;				// 简历完整度
	/**
	 * The JSON key differs from the field name; renaming the key here, without the other side
	 * doing the same, leaves this counter unfilled.
	 */
	@JSONField(name="resumeBack")
	private String resumeJobNum;						// 投递简历数
	@JSONField(name="deliveryToday")
	private String resumeJobNumToday;				// 今日投递简历数
	private String resumeBrowse;							// 简历被浏览次数
	private String jobAttention;							// 关注职位数
	private String companyAttention;					// 关注公司数
	private UserVo user;											// 用户基本信息
	
	/**
	 * Read and written under the key img; video below has the same ImageVo element type but no
	 * annotation, so it keeps the key video.
	 */
	@JSONField(name="img")
	private ArrayList<ImageVo> images;
	
	/**
	 * msg is carried under the key messageNums and, like the counters, is a string with no numeric
	 * check.
	 */
	@JSONField(name="messageNums")
	private String msg;
	private ArrayList<ImageVo> video;
	
	public String getResumeIntegrity() {
		return resumeIntegrity;
	}
	public void setResumeIntegrity(String resumeIntegrity) {
		this.resumeIntegrity = resumeIntegrity;
	}
	public String getResumeJobNum() {
		return resumeJobNum;
	}
	public void setResumeJobNum(String resumeJobNum) {
		this.resumeJobNum = resumeJobNum;
	}
	public String getResumeJobNumToday() {
		return resumeJobNumToday;
	}

	public void setResumeJobNumToday(String resumeJobNumToday) {
		this.resumeJobNumToday = resumeJobNumToday;
	}

	public String getResumeBrowse() {
		return resumeBrowse;
	}
	public void setResumeBrowse(String resumeBrowse) {
		this.resumeBrowse = resumeBrowse;
	}
	public String getJobAttention() {
		return jobAttention;
	}
	public void setJobAttention(String jobAttention) {
		this.jobAttention = jobAttention;
	}
	public String getCompanyAttention() {
		return companyAttention;
	}
	public void setCompanyAttention(String companyAttention) {
		this.companyAttention = companyAttention;
	}
	/**
	 * Returns the live list, not a copy, so changes through the result alter this object; it is
	 * null until set.
	 */
	public ArrayList<ImageVo> getImages() {
		return images;
	}
	public void setImages(ArrayList<ImageVo> images) {
		this.images = images;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public ArrayList<ImageVo> getVideo() {
		return video;
	}
	public void setVideo(ArrayList<ImageVo> video) {
		this.video = video;
	}
	public UserVo getUser() {
		return user;
	}
	public void setUser(UserVo user) {
		this.user = user;
	}

}
