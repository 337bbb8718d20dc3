// Stand-in for the Baidu map SDK's BaiduMapNavigation, written from this app's calls.
// openBaiduMapNavi throws when the Baidu Map app (package com.baidu.BaiduMap) is not installed or
// cannot take the route, so the caller's own fallback runs; when it is installed, it starts that app
// on a driving route between the start and end points and names it is given (its baidumap:// link).
// openWebBaiduMapNavi opens the destination with any map app (a geo: link).
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapNavigation {

	static final String MAP_APP = "com.baidu.BaiduMap";

	public static void openBaiduMapNavi(NaviParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
		try {
			context.getPackageManager().getPackageInfo(MAP_APP, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new BaiduMapAppNotSupportNaviException("no Baidu Map app");
		}
		Uri route = Uri.parse("baidumap://map/direction?origin=" + place(option.startPoint, option.startName)
				+ "&destination=" + place(option.endPoint, option.endName) + "&mode=driving");
		try {
			start(context, new Intent(Intent.ACTION_VIEW, route).setPackage(MAP_APP));
		} catch (ActivityNotFoundException e) {
			throw new BaiduMapAppNotSupportNaviException("the Baidu Map app takes no route");
		}
	}

	private static String place(LatLng point, String name) {
		return Uri.encode("latlng:" + point.latitude + "," + point.longitude + (name == null ? "" : "|name:" + name));
	}

	/**
	 * Baidu's SDK opens its web navigation page in a browser instead; here only the end point and
	 * name are used.
	 */
	public static void openWebBaiduMapNavi(NaviParaOption option, Context context) {
		String point = option.endPoint.latitude + "," + option.endPoint.longitude;
		String label = option.endName == null ? "" : "(" + option.endName + ")";
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + Uri.encode(label))));
	}

	private static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
