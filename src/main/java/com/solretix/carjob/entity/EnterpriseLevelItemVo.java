/*
 * Plain holder of six string fields with matching getters and setters; setters store the value as
 * given and getters return it, so null and empty strings pass through unchanged.
 */
package com.solretix.carjob.entity;

import java.io.Serializable;

/**
 * Media item (por 302, 800): file_type "1" is an image. Serializable for Intent extras.
 */
public class EnterpriseLevelItemVo implements Serializable {

	private String id;
	/**
	 * Kept as a string, not a number, so callers compare it as text; it is null until set.
	 */
	private String file_type;
	private String file_name;
	private String url;
	private String img_url;
	private String describe;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFile_type() {
		return file_type;
	}

	public void setFile_type(String file_type) {
		this.file_type = file_type;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}
}
