// Stand-in for the Baidu map SDK's MapView, written from this app's calls: a plain view holding a
// BaiduMap; no map is drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** nothing renders, so there is nothing to resume */
	public void onResume() {
	}

	/** nothing renders, so there is nothing to pause */
	public void onPause() {
	}

	public void onDestroy() {
		map.clear();
	}
}
