/*
 * Fills the array once, when the class loads, with forty addresses numbered 1 to 40.
 */
package com.solretix.carjob.view;

/**
 * Image addresses shown by LevelScrollView's photo wall.
 */
public class PhotoUrls {

	public static final String[] URLS = new String[40];

	static {
		for (int i = 0; i < URLS.length; i++) {
			URLS[i] = "http://api.jobsite.example/photowall/" + (i + 1) + ".jpg";
		}
	}
}
