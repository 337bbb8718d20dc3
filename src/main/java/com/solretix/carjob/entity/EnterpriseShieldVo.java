/*
 * Holds two lists of EnterpriseShieldItemVO, list and companyBlack, plus two counts, num and
 * companyBlackNum.
 */
package com.solretix.carjob.entity;

import java.util.ArrayList;

/**
 * 屏蔽企业
 */
public class EnterpriseShieldVo extends BaseVo {

	private ArrayList<EnterpriseShieldItemVO> list;

	private ArrayList<EnterpriseShieldItemVO> companyBlack;
	/**
	 * num and companyBlackNum are Strings, so any numeric use needs parsing by the caller, and
	 * nothing here ties them to the sizes of the lists.
	 */
	private String num;
	/**
	 * 屏蔽人数
	 */
	private String companyBlackNum;

	public ArrayList<EnterpriseShieldItemVO> getList() {
		return list;
	}

	public void setList(ArrayList<EnterpriseShieldItemVO> list) {
		this.list = list;
	}

	public ArrayList<EnterpriseShieldItemVO> getCompanyBlack() {
		return companyBlack;
	}

	public void setCompanyBlack(ArrayList<EnterpriseShieldItemVO> companyBlack) {
		this.companyBlack = companyBlack;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getCompanyBlackNum() {
		return companyBlackNum;
	}

	public void setCompanyBlackNum(String companyBlackNum) {
		this.companyBlackNum = companyBlackNum;
	}

}
