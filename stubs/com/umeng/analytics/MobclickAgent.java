// Stand-in for the Umeng analytics MobclickAgent, written from this app's calls: onPause and
// onResume. No analytics are sent, so both do nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * Both methods are empty here, while the Umeng agent records session pauses and resumes.
	 */
	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
