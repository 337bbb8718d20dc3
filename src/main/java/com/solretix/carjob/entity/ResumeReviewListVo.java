/*
 * Wraps a ResumeReviewVo list on BaseVo; the list is kept by reference and starts null.
 */
package com.solretix.carjob.entity;

import java.util.ArrayList;

public class ResumeReviewListVo extends BaseVo {
	private ArrayList<ResumeReviewVo> list;

	public ArrayList<ResumeReviewVo> getList() {
		return list;
	}

	public void setList(ArrayList<ResumeReviewVo> list) {
		this.list = list;
	}
}
