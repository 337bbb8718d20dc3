/*
 * One entry of the activity list reply; all seven fields are Strings, null until set, with plain
 * getters and setters.
 */
package com.solretix.carjob.entity;

/**
 * Activity list item (por 400).
 */
public class ActItemVo {

	private String id;
	/**
	 * type and url are kept as received; nothing here decides how an entry is opened.
	 */
	private String type;
	private String url;
	private String img;
	private String title;
	private String describe;
	/**
	 * The raw string from the reply, not parsed into a date.
	 */
	private String create_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
