/*
 * Carries an authCode and a sessId, both plain strings that stay null until set, on top of BaseVo.
 */
package com.solretix.carjob.entity;

public class GetCodeVo extends BaseVo {

	private String authCode;
	private String sessId;

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getSessId() {
		return sessId;
	}

	public void setSessId(String sessId) {
		this.sessId = sessId;
	}

}
