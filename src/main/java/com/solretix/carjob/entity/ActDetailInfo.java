/*
 * Plain holder for an activity's detail block, nested as info in ActDetailVo. Every field is a
 * String that starts null and has a matching getter and setter; nothing here parses, trims or
 * checks values.
 */
package com.solretix.carjob.entity;

public class ActDetailInfo {

	private String title;
	private String img;
	private String create_time;
	private String describe;
	/**
	 * Counts arrive as strings such as "12"; parse them before any arithmetic, and expect null
	 * when a value is absent.
	 */
	private String praise_num;
	/**
	 * Kept apart from praise_num; nothing in this class relates the two.
	 */
	private String actual_praise_num;
	private String involvement_num;
	private String actual_involvement_num;
	private String comment_num;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getPraise_num() {
		return praise_num;
	}

	public void setPraise_num(String praise_num) {
		this.praise_num = praise_num;
	}

	public String getActual_praise_num() {
		return actual_praise_num;
	}

	public void setActual_praise_num(String actual_praise_num) {
		this.actual_praise_num = actual_praise_num;
	}

	public String getInvolvement_num() {
		return involvement_num;
	}

	public void setInvolvement_num(String involvement_num) {
		this.involvement_num = involvement_num;
	}

	public String getActual_involvement_num() {
		return actual_involvement_num;
	}

	public void setActual_involvement_num(String actual_involvement_num) {
		this.actual_involvement_num = actual_involvement_num;
	}

	public String getComment_num() {
		return comment_num;
	}

	public void setComment_num(String comment_num) {
		this.comment_num = comment_num;
	}
}
