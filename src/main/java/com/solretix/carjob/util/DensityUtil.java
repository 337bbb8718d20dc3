/*
 * Converts dp to pixels for the current screen.
 */
package com.solretix.carjob.util;

import android.content.Context;

public class DensityUtil {

	/**
	 * dp to px for the device density, rounded to the nearest pixel.
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// The +0.5 makes the cast round: 3 dp at density 1.5 is 4.5, giving 5.
		return (int) (dpValue * scale + 0.5f);
	}
}
