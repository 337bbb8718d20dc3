/*
 * Answers package-manager questions about this app and other packages, turning
 * NameNotFoundException into a fallback value, and reads the stored session id through SpUtils.
 */
package com.solretix.carjob.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallUtil {

	/**
	 * versionName of this app, or "" if the package cannot be read.
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * Installed means getPackageInfo returns without NameNotFoundException; the returned info is
	 * discarded, and flags 0 asks for nothing extra.
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * The PHPSESSID that WelcomeConfigCallback stored under SESSIONID; "" when none was stored.
	 */
	public static String getSessionId(Context context) {
		return SpUtils.getValue(context, "SESSIONID", "");
	}
}
