/*
 * Carries a b_attachment list of EnterpriseLevelItemVo, the same item type used by the video, img
 * and attachment lists of MyNewResumeVo.
 */
package com.solretix.carjob.entity;

import java.util.ArrayList;

public class EnterpriseLevelVo extends BaseVo {

	private ArrayList<EnterpriseLevelItemVo> b_attachment;

	public ArrayList<EnterpriseLevelItemVo> getB_attachment() {
		return b_attachment;
	}

	public void setB_attachment(ArrayList<EnterpriseLevelItemVo> b_attachment) {
		this.b_attachment = b_attachment;
	}

}
