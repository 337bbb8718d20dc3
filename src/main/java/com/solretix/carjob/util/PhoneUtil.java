/*
 * Validates phone numbers and e-mail addresses with precompiled regular expressions.
 */
package com.solretix.carjob.util;

import java.util.regex.Pattern;

public class PhoneUtil {

	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	/**
	 * Needs a local part, an @, and a domain with at least one dot.
	 */
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/**
	 * True for an 11-digit mobile number starting with 1 (callers then mask its middle digits);
	 * null gives false.
	 */
	public static boolean isMobileNumber(String text) {
		return text != null && MOBILE.matcher(text).matches();
	}

	/**
	 * Empty string when the address is valid, otherwise the message to show.
	 */
	public static String checkEmail(String email) {
		// Only the trimmed text is checked, so surrounding spaces do not fail it.
		if (email == null || !EMAIL.matcher(email.trim()).matches()) {
			return "请填写正确的邮箱";
		}
		return "";
	}
}
