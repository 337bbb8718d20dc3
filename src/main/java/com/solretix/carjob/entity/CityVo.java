/*
 * Describes one city entry with its own id, name, parent id, level and a count. Equality and
 * hashing use only cityId, cityName and lastCityId; num and level are ignored, so two entries that
 * differ only in count compare equal.
 */
package com.solretix.carjob.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class CityVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	/**
	 * The JSON keys id, city and p_id map onto cityId, cityName and lastCityId; cityId and
	 * cityName start as empty strings while lastCityId starts null.
	 */
	@JSONField(name = "id")
	private String cityId = "";
	@JSONField(name = "city")
	private String cityName = "";
	@JSONField(name = "p_id")
	private String lastCityId;
	private int num;
	private String level = "";

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getLastCityId() {
		return lastCityId;
	}

	public void setLastCityId(String lastCityId) {
		this.lastCityId = lastCityId;
	}

	/**
	 * Uses the same three fields as equals, with a null field adding 0, so equal objects always
	 * produce the same hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cityId == null) ? 0 : cityId.hashCode());
		result = prime * result + ((cityName == null) ? 0 : cityName.hashCode());
		result = prime * result + ((lastCityId == null) ? 0 : lastCityId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass means a subclass instance never equals a plain CityVo, even with
		// matching fields.
		if (getClass() != obj.getClass())
			return false;
		CityVo other = (CityVo) obj;
		if (cityId == null) {
			if (other.cityId != null)
				return false;
		} else if (!cityId.equals(other.cityId))
			return false;
		if (cityName == null) {
			if (other.cityName != null)
				return false;
		} else if (!cityName.equals(other.cityName))
			return false;
		if (lastCityId == null) {
			if (other.lastCityId != null)
				return false;
		} else if (!lastCityId.equals(other.lastCityId))
			return false;
		return true;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

}
