/*
 * Blank tests that treat null and whitespace-only strings (after trim) the same way; isBlank is
 * always the negation of isNotBlank.
 */
package com.solretix.carjob.util;

public class StringUtils {
	

	public static boolean isNotBlank(String str) {
		boolean returnValue = false;
		if (str != null) {
			returnValue = str.trim().length() > 0;
		}
		return returnValue;
	}

	public static boolean isBlank(String str) {
		boolean returnValue = true;
		if (str != null) {
			returnValue = str.trim().length() <= 0;
		}
		return returnValue;

	}
}
