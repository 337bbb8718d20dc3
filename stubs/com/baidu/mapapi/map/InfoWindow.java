// Stand-in for the Baidu map SDK's InfoWindow, written from this app's calls: a view shown over a
// point of the map, with a click listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

	final BitmapDescriptor content;
	final LatLng position;
	final int yOffset;
	/**
	 * Never called here; Baidu's map calls it on a tap.
	 */
	final OnInfoWindowClickListener listener;

	public InfoWindow(BitmapDescriptor content, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
		this.content = content;
		this.position = position;
		this.yOffset = yOffset;
		this.listener = listener;
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}
}
