/*
 * Common envelope that every reply type extends, so each subclass carries the status, message,
 * media hosts and project id beside its own fields. Serializable lets a reply travel in an Intent
 * or Bundle.
 */
package com.solretix.carjob.entity;

import java.io.Serializable;

/**
 * Reply envelope: code "200" is success, message is shown otherwise; imgHost and videoHost
 * prefix relative media paths.
 */
public class BaseVo implements Serializable {

	private String code;
	private String message;
	private String imgHost;
	private String videoHost;
	/**
	 * Only stored and exposed; nothing in this class reads it.
	 */
	private String project_id;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getImgHost() {
		return imgHost;
	}

	public void setImgHost(String imgHost) {
		this.imgHost = imgHost;
	}

	public String getVideoHost() {
		return videoHost;
	}

	public void setVideoHost(String videoHost) {
		this.videoHost = videoHost;
	}

	public String getProject_id() {
		return project_id;
	}

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}
}
