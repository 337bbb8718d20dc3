/*
 * Adds the comment rows to the reply envelope; b_comment stays null when never set, so check it
 * before iterating.
 */
package com.solretix.carjob.entity;

import java.util.ArrayList;

/**
 * Comment list (por 303).
 */
public class EnterpriseImpressionVo extends BaseVo {

	private ArrayList<EnterpriseImpressionItemVo> b_comment;

	public ArrayList<EnterpriseImpressionItemVo> getB_comment() {
		return b_comment;
	}

	public void setB_comment(ArrayList<EnterpriseImpressionItemVo> b_comment) {
		this.b_comment = b_comment;
	}
}
