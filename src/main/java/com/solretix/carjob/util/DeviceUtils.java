/*
 * Reads the telephony device identifier through TelephonyManager, and returns null for a null
 * context without asking the system service.
 */
package com.solretix.carjob.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtils {
	
	public static String getDeviceId(Context context) { 
        if (context == null) { 
            return null; 
        } 
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
		return tm.getDeviceId();
	}
}
