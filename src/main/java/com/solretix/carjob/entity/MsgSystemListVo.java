/*
 * Wraps a list of MsgSystemVo entries; the list is null until setList stores one.
 */
package com.solretix.carjob.entity;

import java.util.ArrayList;

public class MsgSystemListVo extends BaseVo {

	private ArrayList<MsgSystemVo> list;

	public ArrayList<MsgSystemVo> getList() {
		return list;
	}

	public void setList(ArrayList<MsgSystemVo> list) {
		this.list = list;
	}

}
