/*
 * Holds three strings, city_config, profession_conf and version, on top of BaseVo; none has a
 * default, so each is null until its setter runs.
 */
package com.solretix.carjob.entity;

public class CityCareerConfig extends BaseVo {
	private String city_config;
	private String profession_conf;
	private String version;

	public String getCity_config() {
		return city_config;
	}

	public void setCity_config(String city_config) {
		this.city_config = city_config;
	}

	public String getProfession_conf() {
		return profession_conf;
	}

	public void setProfession_conf(String profession_conf) {
		this.profession_conf = profession_conf;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
