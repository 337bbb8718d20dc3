/*
 * Holds the login reply's user id, a resume flag and the job-intention values, with lists of
 * expected cities and professions held in two inner classes. Every value is a string or a list,
 * set and read unchanged.
 */
package com.solretix.carjob.entity;

import java.util.ArrayList;

/**
 * Login/register reply (por 603): user id plus the job-intention profile that is cached in
 * userInfo and applied as the default job search.
 */
public class LoginVo extends BaseVo {

	private String user_id;
	/**
	 * Kept as text rather than a boolean, so callers compare its string value.
	 */
	private String resumeIsTrue;
	private String work_type;
	private String negotiable;
	private String pay;
	/**
	 * Both lists are null until set, and the getters return the same list objects, so changes made
	 * through them alter this reply.
	 */
	private ArrayList<ExpectCity> expectCity;
	private ArrayList<ExpectProfession> expectProfession;

	/**
	 * Drops the user id before the profile is cached in a file; it is kept in the preferences.
	 */
	public void clearInfoPersonal() {
		// Only user_id is nulled; the other profile fields and both lists stay as they were, so
		// the object remains usable as the cached profile.
		user_id = null;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getResumeIsTrue() {
		return resumeIsTrue;
	}

	public void setResumeIsTrue(String resumeIsTrue) {
		this.resumeIsTrue = resumeIsTrue;
	}

	public String getWork_type() {
		return work_type;
	}

	public void setWork_type(String work_type) {
		this.work_type = work_type;
	}

	public String getNegotiable() {
		return negotiable;
	}

	public void setNegotiable(String negotiable) {
		this.negotiable = negotiable;
	}

	public String getPay() {
		return pay;
	}

	public void setPay(String pay) {
		this.pay = pay;
	}

	public ArrayList<ExpectCity> getExpectCity() {
		return expectCity;
	}

	public void setExpectCity(ArrayList<ExpectCity> expectCity) {
		this.expectCity = expectCity;
	}

	public ArrayList<ExpectProfession> getExpectProfession() {
		return expectProfession;
	}

	public void setExpectProfession(ArrayList<ExpectProfession> expectProfession) {
		this.expectProfession = expectProfession;
	}

	/** Expected city: a region id of por 201 and its name. */
	public class ExpectCity {
		/**
		 * ExpectCity and ExpectProfession are non-static inner classes, so each instance is tied
		 * to an enclosing LoginVo.
		 */
		private String id;
		private String city;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}
	}

	/** Expected profession: a profession id of por 202 and its name. */
	public class ExpectProfession {
		private String id;
		private String profession;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getProfession() {
			return profession;
		}

		public void setProfession(String profession) {
			this.profession = profession;
		}
	}
}
