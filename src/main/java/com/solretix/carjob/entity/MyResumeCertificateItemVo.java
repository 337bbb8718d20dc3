/*
 * Describes one certificate with a certificate_name and an end string; unlike most entities here
 * it does not extend BaseVo.
 */
package com.solretix.carjob.entity;

public class MyResumeCertificateItemVo {
	private String certificate_name;
	private String end;

	public String getCertificate_name() {
		return certificate_name;
	}

	public void setCertificate_name(String certificate_name) {
		this.certificate_name = certificate_name;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

}
