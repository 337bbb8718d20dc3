/*
 * Prepares a downloaded apk for the installer and builds the intent that opens it. prepare sets a
 * static flag that isPrepared reports for the rest of the process. getInstallIntent uses a file
 * Uri, so from API 24 it relies on prepare having replaced the VM policy first.
 */
package com.solretix.carjob.util.version;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.StrictMode;

import java.io.File;

public class ApkInstallHelper {

	private static boolean prepared;

	/**
	 * versionCode of this app, or 0 if the package cannot be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	static boolean isPrepared() {
		return prepared;
	}

	/**
	 * Lets the installer read the apk: the file becomes world-readable, and file:// Uris may leave
	 * the app (from API 24 the default VM policy throws on them).
	 */
	static void prepare(String apkPath) {
		new File(apkPath).setReadable(true, false);
		// An empty builder replaces the whole VM policy for the entire process, so every other VM
		// check is dropped as well.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		prepared = true;
	}

	/**
	 * ACTION_VIEW intent that opens the package installer on the apk.
	 */
	static Intent getInstallIntent(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		return intent;
	}
}
