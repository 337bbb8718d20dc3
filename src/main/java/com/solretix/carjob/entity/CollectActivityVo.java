/*
 * Holds one isCollected value, kept as a String rather than a boolean.
 */
package com.solretix.carjob.entity;

public class CollectActivityVo extends BaseVo {

	private String isCollected;

	public String getIsCollected() {
		return isCollected;
	}

	public void setIsCollected(String isCollected) {
		this.isCollected = isCollected;
	}

}
