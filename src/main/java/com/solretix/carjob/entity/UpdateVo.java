/*
 * Holds three strings beside what BaseVo carries, version, introduce and url, set and read
 * unchanged; version is text, so any comparison with the installed version is done by the caller.
 */
package com.solretix.carjob.entity;

/**
 * Upgrade check reply (por 900).
 */
public class UpdateVo extends BaseVo {

	private String version;
	private String introduce;
	private String url;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
