/*
 * Holds an id and two strings, url and img_url, each set and read unchanged; being Serializable,
 * all three String fields travel with the object.
 */
package com.solretix.carjob.entity;

import java.io.Serializable;

/**
 * Photo or video of the profile (por 700). Serializable for Intent extras.
 */
public class ImageVo implements Serializable {

	private String id;
	private String url;
	private String img_url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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
}
