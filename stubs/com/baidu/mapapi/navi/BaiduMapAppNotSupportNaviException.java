// Stand-in for the Baidu map SDK's BaiduMapAppNotSupportNaviException, written from this app's
// calls: thrown when no Baidu Map app can navigate (none installed, or it takes no route).
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {

	public BaiduMapAppNotSupportNaviException(String message) {
		super(message);
	}
}
