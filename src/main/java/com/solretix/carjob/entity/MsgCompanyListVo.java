/*
 * Wraps a list of MsgCompanyVo entries; the list is null until setList stores one.
 */
package com.solretix.carjob.entity;

import java.util.ArrayList;

public class MsgCompanyListVo extends BaseVo {

	private ArrayList<MsgCompanyVo> list;

	public ArrayList<MsgCompanyVo> getList() {
		return list;
	}

	public void setList(ArrayList<MsgCompanyVo> list)

	{
		this.list = list;
	}

}
