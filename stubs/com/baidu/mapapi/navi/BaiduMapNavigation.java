// Stand-in for the Baidu map SDK's BaiduMapNavigation, written from this app's calls. There is no
// Baidu Map app here: openBaiduMapNavi throws, so the caller's own fallback runs;
// openWebBaiduMapNavi opens the destination with any map app (a geo: link).
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation {

	public static void openBaiduMapNavi(NaviParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
		throw new BaiduMapAppNotSupportNaviException("no Baidu Map app");
	}

	public static void openWebBaiduMapNavi(NaviParaOption option, Context context) {
		String point = option.endPoint.latitude + "," + option.endPoint.longitude;
		String label = option.endName == null ? "" : "(" + option.endName + ")";
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + Uri.encode(label)));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
