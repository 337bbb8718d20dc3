/*
 * Holds one global on/off switch, which is on by default.
 */
package com.solretix.carjob.app;

public class AppConfig {
	public static boolean enabled = true;
}
