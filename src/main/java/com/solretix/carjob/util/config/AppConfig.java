/*
 * Process-wide mutable static flags and a timestamp, read and written by any code.
 */
package com.solretix.carjob.util.config;

/**
 * 应用配置
 */
public class AppConfig {	
	
	public static boolean enabled = true;
	
	public static boolean verbose = false;
	
	public static long lastCheckTime = 0;	
}
