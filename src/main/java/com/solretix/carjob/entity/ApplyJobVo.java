/*
 * Adds a single integrity string to the fields inherited from BaseVo.
 */
package com.solretix.carjob.entity;

public class ApplyJobVo extends BaseVo {
	private String integrity;

	public String getIntegrity() {
		return integrity;
	}

	public void setIntegrity(String integrity) {
		this.integrity = integrity;
	}

}
