/*
 * Holds three strings, sMessage, bCompany and num; the accessors keep each field's lowercase first
 * letter, as in getsMessage and getbCompany.
 */
package com.solretix.carjob.entity;

public class MainMsgVo extends BaseVo {

	private String sMessage;

	public String getsMessage() {
		return sMessage;
	}

	public void setsMessage(String sMessage) {
		this.sMessage = sMessage;
	}

	private String bCompany;

	public String getbCompany() {
		return bCompany;
	}

	public void setbCompany(String bCompany) {
		this.bCompany = bCompany;
	}

	private String num;

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
