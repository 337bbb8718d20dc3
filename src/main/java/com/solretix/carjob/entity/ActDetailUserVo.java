/*
 * Holds the signed-up user's details from the detail reply, nested as userInfo in ActDetailVo; all
 * fields are Strings, null until set, with no checks.
 */
package com.solretix.carjob.entity;

/**
 * Sign-up data of the user (por 401 userInfo).
 */
public class ActDetailUserVo {

	/**
	 * Kept as the raw string received; no mapping to a label is done here.
	 */
	private String sex;
	private String user_name;
	private String phone;
	private String email;
	private String weChat;
	private String company;
	private String position;

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWeChat() {
		return weChat;
	}

	public void setWeChat(String weChat) {
		this.weChat = weChat;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}
}
