/*
 * Holds one salary option: a wage type, low and high bounds as strings and a display description,
 * with equality based on the first three only.
 */
package com.solretix.carjob.entity;

import java.io.Serializable;

public class SalaryVo implements Serializable {

	/**
	 * Defaults are 1 and empty strings, so fields are non-null until a setter is passed null.
	 */
	private int wageTypes = 1;
	private String salaryLow = "";
	private String salaryHigh = "";
	private String salaryDescription = "";

	public void setSalaryDescription(String description) {
		this.salaryDescription = description;
	}

	public String getSalaryDescription() {
		return salaryDescription;
	}

	public String getSalaryLow() {
		return salaryLow;
	}

	public void setSalaryLow(String salaryLow) {
		this.salaryLow = salaryLow;
	}

	public String getSalaryHigh() {
		return salaryHigh;
	}

	public void setSalaryHigh(String salaryHigh) {
		this.salaryHigh = salaryHigh;
	}

	public int getWageTypes() {
		return wageTypes;
	}

	public void setWageTypes(int wageTypes) {
		this.wageTypes = wageTypes;
	}

	/**
	 * Mixes the same three fields equals compares; with defaults (empty, empty, 1) the result is
	 * 31*(31*(31*1+0)+0)+1 = 29792, since an empty string hashes to 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((salaryHigh == null) ? 0 : salaryHigh.hashCode());
		result = prime * result + ((salaryLow == null) ? 0 : salaryLow.hashCode());
		result = prime * result + wageTypes;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing classes rather than using instanceof means a subclass instance never equals a
		// plain SalaryVo.
		if (getClass() != obj.getClass())
			return false;
		SalaryVo other = (SalaryVo) obj;
		if (salaryHigh == null) {
			if (other.salaryHigh != null)
				return false;
		} else if (!salaryHigh.equals(other.salaryHigh))
			return false;
		if (salaryLow == null) {
			if (other.salaryLow != null)
				return false;
		} else if (!salaryLow.equals(other.salaryLow))
			return false;
		if (wageTypes != other.wageTypes)
			return false;
		return true;
	}


}
