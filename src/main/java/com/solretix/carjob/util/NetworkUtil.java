/*
 * Classifies the active connection as a small integer code, which the Wi-Fi check builds on.
 */
package com.solretix.carjob.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	/**
	 * -1 when no network is connected, 1 on Wi-Fi, 0 on any other network (mobile data etc.).
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, and one that exists but is not connected, both count as offline.
		if (info == null || !info.isConnected()) {
			return -1;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
	}

	public static boolean isWifiConnected(Context context) {
		return getNetworkType(context) == 1;
	}
}
