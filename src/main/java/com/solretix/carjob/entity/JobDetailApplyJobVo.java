/*
 * Holds matched_degree and matched_message, both as strings, so a degree value arrives as text and
 * is not range-checked here.
 */
package com.solretix.carjob.entity;

public class JobDetailApplyJobVo extends BaseVo {
	private String matched_degree;
	private String matched_message;

	public String getMatched_degree() {
		return matched_degree;
	}

	public void setMatched_degree(String matched_degree) {
		this.matched_degree = matched_degree;
	}

	public String getMatched_message() {
		return matched_message;
	}

	public void setMatched_message(String matched_message) {
		this.matched_message = matched_message;
	}

}
