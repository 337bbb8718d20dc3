/*
 * Records a chosen province, city and region by name and by list position, plus a cityId and
 * level, as public mutable fields. Equality and hashing use the three names only.
 */
package com.solretix.carjob.entity;

import java.io.Serializable;

public class SelectedCity implements Serializable{

	public String province = "";
	public String city = "";
	public String region = "";
	/**
	 * Positions start at -1, which lies outside any zero-based index.
	 */
	public int provincePosition = -1;
	public int cityPosition = -1;
	public int regionPosition = -1;

	public String cityId = "";
	public String level = "";

	/**
	 * The text output omits cityId and level.
	 */
	@Override
	public String toString() {
		return "SelectedCity [province=" + province + ", city=" + city + ", region=" + region 
				+ ", provincePosition=" + provincePosition + ", cityPosition=" + cityPosition
				+ ", regionPosition=" + regionPosition + "]";
	}

	/**
	 * Hashes only province, city and region, in the same set equals compares, so equal objects
	 * hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((city == null) ? 0 : city.hashCode());
		result = prime * result + ((province == null) ? 0 : province.hashCode());
		result = prime * result + ((region == null) ? 0 : region.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SelectedCity other = (SelectedCity) obj;
		if (city == null) {
			if (other.city != null)
				return false;
		} else if (!city.equals(other.city))
			return false;
		if (province == null) {
			if (other.province != null)
				return false;
		} else if (!province.equals(other.province))
			return false;
		if (region == null) {
			if (other.region != null)
				return false;
		} else if (!region.equals(other.region))
			return false;
		return true;
	}
}
