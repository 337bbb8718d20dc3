/*
 * Holds one system message as eight strings: an id, title, content, time, status, image, type and
 * url, each set and read unchanged.
 */
package com.solretix.carjob.entity;

public class MsgSystemVo {

	private String message_id;
	private String title;
	private String content;
	private String create_time;
	/**
	 * status is text, compared as a string by callers; it is null until set.
	 */
	private String status;
	private String img;
	/**
	 * type and url are independent; nothing here requires url to be present for any type value.
	 */
	private String type;
	private String url;

	public String getMessage_id() {
		return message_id;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
