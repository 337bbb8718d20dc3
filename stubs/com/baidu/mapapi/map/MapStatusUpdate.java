// Stand-in for the Baidu map SDK's MapStatusUpdate, written from this app's calls: a new centre,
// and a new zoom unless zoom is NaN (keep the current one).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

	final LatLng target;
	final float zoom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
