/*
 * Holds one comment row: the author, the text, the time, the praise counts, and the quoted
 * parent's id, text and author. Every field is a String, null until set, with plain accessors and
 * no checks.
 */
package com.solretix.carjob.entity;

/**
 * One comment; p_* describe the quoted parent (p_content "" for a top-level one).
 */
public class EnterpriseImpressionItemVo {

	private String id;
	private String obj_id;
	private String user_id;
	private String user_name;
	private String content;
	private String create_time;
	/**
	 * A reply is told apart by a non-empty p_content; treat null like "" because the field starts
	 * null.
	 */
	private String p_id;
	private String p_content;
	private String p_user_name;
	/**
	 * praise_num and actual_praise_num are stored separately; no code here derives one from the
	 * other, and both need parsing before any arithmetic.
	 */
	private String praise_num;
	private String actual_praise_num;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getObj_id() {
		return obj_id;
	}

	public void setObj_id(String obj_id) {
		this.obj_id = obj_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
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

	public String getP_id() {
		return p_id;
	}

	public void setP_id(String p_id) {
		this.p_id = p_id;
	}

	public String getP_content() {
		return p_content;
	}

	public void setP_content(String p_content) {
		this.p_content = p_content;
	}

	public String getP_user_name() {
		return p_user_name;
	}

	public void setP_user_name(String p_user_name) {
		this.p_user_name = p_user_name;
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
}
